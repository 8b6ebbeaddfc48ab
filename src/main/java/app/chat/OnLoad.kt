/*
 * View state variant carrying a Professional once it has loaded.
 */
package app.chat

import com.norrorex.chat.domain.entities.Professional

internal data class OnLoad(val professional: Professional) : ViewState()
