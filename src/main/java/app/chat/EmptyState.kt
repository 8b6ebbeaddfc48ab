package app.chat

import com.norrorex.chat.domain.entities.Professional

/**
 * The professionals list narrowed by a search.
 */
class EmptyState(val professionals: List<Professional>) : BaseHolder()
