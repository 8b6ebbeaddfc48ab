/*
 * Feeds a RecyclerView a list of post rows, optional banner rows and a trailing loading row, and
 * hands view creation and binding to one delegate per view type. Callers append pages with
 * addPosts, which drops the loading row, appends the posts and inserts banners. It puts the
 * loading row back unless all expected posts have arrived. clearAndAddPosts resets the list, and
 * setBannerDelegate must run before addPosts for banners to appear.
 */
package com.norrorex.blog.postslist.adapter

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.norrorex.blog.commons.adapter.LoadingDelegateAdapter
import com.norrorex.blog.commons.adapter.ViewType
import com.norrorex.blog.commons.adapter.ViewTypeDelegateAdapter

/**
 * enableComments is passed to the post delegate as enableShare, where it controls the share
 * button.
 */
class PostsAdapter(
    localBroadcastManager: LocalBroadcastManager,
    listener: PostsDelegateAdapter.OnViewSelectedListener,
    enableComments: Boolean = false,
    val enableCategory: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Number of banner rows now in items; addPosts adds it to the expected post count to tell when
     * the list is complete.
     */
    private var bannerCount = 0
    /**
     * Banner period in rows; 0 or 1 turns banner insertion off.
     */
    private var bannerRepetition: Int = 0

    private val items = mutableListOf<ViewType>()
    private var delegateAdapters = SparseArrayCompat<ViewTypeDelegateAdapter>()
    /**
     * One shared loading row, always kept as the last item while more posts are expected.
     */
    private val loadingItem = object : ViewType {
        override fun getViewType() = POST_LOADING
    }

    init {
        delegateAdapters.put(POST_LOADING, LoadingDelegateAdapter())
        delegateAdapters.put(
            POST, PostsDelegateAdapter(
                localBroadcastManager, listener,
                enableShare = enableComments,
                enableCategory = enableCategory
            )
        )
        items.add(loadingItem)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The `!!` throws if a row's view type has no delegate; clearBannerDelegate removes banner
     * rows along with their delegate, so they never reach this point.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateAdapters[viewType]!!.onCreateViewHolder(parent)

    /**
     * The when has only an else branch, so every view type is bound by its delegate with the row's
     * item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            else -> delegateAdapters[getItemViewType(position)]!!
                .onBindViewHolder(holder, items[position])
        }
    }

    override fun getItemViewType(position: Int) = items[position].getViewType()


    /**
     * Assumes the last row is the loading row; it is removed, and its index becomes the start of
     * the range reported as inserted.
     */
    fun addPosts(posts: List<PostUIItem>, totalExpectedElementsCount: Int = Integer.MAX_VALUE) {
        val initPosition = items.lastIndex
        items.removeAt(initPosition)
        notifyItemRemoved(initPosition)
        //Filter Covid & Telemedicina categories to hide this posts
        val filteredPosts = mutableListOf<PostUIItem>()
        // A post with a null category list is kept.
        posts.forEach { postUiItem ->
            if (!(postUiItem.categories?.contains("COVID-19") == true
                        || postUiItem.categories?.contains("Telemedicina") == true)
            ) {
                filteredPosts.add(postUiItem)
            }
        }
        items.addAll(filteredPosts)
        if (bannerRepetition > 1) {
            // The list grows while banners are inserted, so its size is re-read on every step
            var i = 0
            while (i < items.size) {
                // With bannerRepetition 3, a banner goes in wherever i % 4 == 2, giving banners at
                // indexes 2, 6, 10 and so on; on later calls, banners already at those indexes are
                // skipped, so they are not doubled.
                if (items[i].getViewType() != BANNER && i % (bannerRepetition + 1)
                    == (bannerRepetition - 1)
                )
                    items.add(i, object : ViewType {
                        override fun getViewType() = BANNER
                    }).also { bannerCount++ }
                i++
            }
        }
        // Example: 10 expected posts and 2 banners give 12 rows, so no loading row is added; any
        // other size adds the loading row back for the next page.
        if (items.size == totalExpectedElementsCount + bannerCount)
            notifyItemRangeInserted(initPosition, items.size - initPosition)
        else {
            items.add(loadingItem)
            notifyItemRangeInserted(initPosition, items.size - initPosition)
        }

    }

    /**
     * Unlike addPosts, this neither filters categories nor inserts banners, and it always ends
     * with a loading row.
     */
    fun clearAndAddPosts(posts: List<PostUIItem>) {
        val removedCount = items.size
        items.clear()
        // bannerRepetition is kept, so banners come back with the next addPosts.
        bannerCount = 0
        notifyItemRangeRemoved(0, removedCount)
        items.addAll(posts)
        items.add(loadingItem)
        notifyItemRangeInserted(0, items.size)
    }

    /**
     * Skips banner and loading rows; the cast holds because PostUIItem is the row type here that
     * reports POST.
     */
    fun getPosts(): List<PostUIItem> {
        return items.filter { it.getViewType() == POST }.map { it as PostUIItem }
    }

    /**
     * Counts of 1 or less are ignored, so any earlier banner setup stays in place.
     */
    fun setBannerDelegate(bannerAdapter: ViewTypeDelegateAdapter, repetitionCount: Int) {
        if (repetitionCount > 1) {
            bannerRepetition = repetitionCount
            delegateAdapters.put(BANNER, bannerAdapter)
        }
    }

    fun clearBannerDelegate() {
        bannerRepetition = 0
        delegateAdapters.remove(BANNER)
        // The banner rows go with their delegate, which alone can make their views.
        items.removeAll { it.getViewType() == BANNER }
        bannerCount = 0
        // The removed banners are spread through the list, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    private fun getLastPosition() = if (items.lastIndex == -1) 0 else items.lastIndex

}
