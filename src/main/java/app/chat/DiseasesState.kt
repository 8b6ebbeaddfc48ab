/*
 * Holds the diseases list for display; its entries may be null.
 */
package app.chat

import com.norrorex.chat.domain.entities.Disease

data class DiseasesState(val diseases: List<Disease?>)
