/*
 * Routes each list item to a delegate by its view type: getItemViewType asks the item, and
 * onCreateViewHolder and onBindViewHolder look up the matching delegate in delegateAdapters and
 * pass it the parent or the item. Items enter only through addComments or clearAndAddComments,
 * which append or replace them and redraw the whole list.
 */
package com.norrorex.blog.comments.adapter

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.norrorex.blog.commons.adapter.ViewType
import com.norrorex.blog.commons.adapter.ViewTypeDelegateAdapter

class CommentsAdapter(listener: CommentsDelegateAdapter.OnCommentSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<ViewType> = mutableListOf()

    private var delegateAdapters = SparseArrayCompat<ViewTypeDelegateAdapter>()

    init {
        // Keys must match the values CommentUIItem.getViewType returns, since onCreateViewHolder
        // throws on an unregistered type.
        delegateAdapters.put(COMMENT, CommentDelegateAdapter(listener))
        delegateAdapters.put(COMMENT_REPLY, CommentReplyDelegateAdapter(listener))
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateAdapters.get(viewType)!!.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegateAdapters.get(getItemViewType(position))!!.onBindViewHolder(holder, items[position])

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    fun addComments(newComments: List<CommentUIItem>) {
        this.items.addAll(newComments)
        notifyDataSetChanged()
    }

    fun clearAndAddComments(comments: List<CommentUIItem>) {
        this.items.clear()
        this.items.addAll(comments)
        notifyDataSetChanged()
    }

    /**
     * Returns a new list; the cast holds because only CommentUIItem values are ever added.
     */
    fun getComments(): List<CommentUIItem> = this.items
        .asSequence()
        .map { it as CommentUIItem }
        .toList()
}
