/*
 * A BaseHolder state that holds the filtered professionals, and equality compares the list
 * contents.
 */
package app.chat

import com.norrorex.chat.domain.entities.Professional

data class OnFilter(val professionals: List<Professional>) : BaseHolder()
