/*
 * Shows a scrolling list of blog posts and opens a detail screen for a tapped post or for one
 * looked up by slug. onCreate builds the adapter and observes the view model's posts LiveData,
 * turning each delivered page of Post models into PostUIItem rows for the adapter. onViewCreated
 * then wires the RecyclerView and a ContinuousScrollListener that asks the view model for further
 * pages, and requests the first page once per fragment instance. The observer reads
 * scrollListener, so posts must not arrive before onViewCreated has run, and setBanner and
 * loadPostFromDeepLink need onCreate to have run first.
 */
package com.norrorex.blog.postslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrorex.blog.commons.ContinuousScrollListener
import com.norrorex.blog.commons.adapter.ViewTypeDelegateAdapter
import com.norrorex.blog.databinding.MediquowpPostsListFragmentBinding
import com.norrorex.blog.models.getBestSourceUrl
import com.norrorex.blog.postdetail.PostDetailActivity
import com.norrorex.blog.postslist.adapter.PostUIItem
import com.norrorex.blog.postslist.adapter.PostsAdapter
import com.norrorex.blog.postslist.adapter.PostsDelegateAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PostListFragment : Fragment(), PostsDelegateAdapter.OnViewSelectedListener {

    /**
     * Being lazy, one binding serves the whole fragment instance, so a recreated view reuses the
     * same RecyclerView as before.
     */
    private val binding by lazy { MediquowpPostsListFragmentBinding.inflate(layoutInflater) }
    private lateinit var postsAdapter: PostsAdapter
    private lateinit var scrollListener: ContinuousScrollListener
    private var bannerView: ViewGroup? = null
    private var listener: View.OnClickListener? = null
    private var onPostsLoadedListener: OnPostsLoadedListener? = null
    /**
     * Kept on the fragment rather than the view, so it still holds true when onViewCreated runs
     * again after the view is recreated.
     */
    private var firstPostsRequested = false

    private lateinit var viewModel: PostListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment passes itself as the selection listener, so tapped rows reach
        // onItemSelected.
        postsAdapter = PostsAdapter(
            LocalBroadcastManager.getInstance(requireContext()),
            this,
            true,
            true
        )
        viewModel = PostListViewModel.create(this).apply {
            // A surviving view model still holds its latest page, which this new adapter must not
            // start from; the list is loaded again from the first page instead.
            val restoredPosts = posts.value
            posts.observe(this@PostListFragment) { posts ->
                if (posts != null && posts !== restoredPosts && posts.size > 0) {
                    // Keeps the scroll listener's total in step with the count the view model
                    // copied from the repository for this page.
                    scrollListener.totalItemCount = viewModel.totalPostsCount
                    // A null content becomes an empty string, while null tags or categories stay
                    // null rather than becoming empty lists.
                    postsAdapter.addPosts(
                        posts.map { post ->
                            val tags = post.tags?.map { it.name }
                            val categories = post.categories?.map { it.name }

                            PostUIItem(
                                id = post.id,
                                title = post.title,
                                excerpt = post.excerpt,
                                content = post.content ?: "",
                                link = post.link,
                                date = post.date,
                                featuredMediaUrl = post.featuredMedia.getBestSourceUrl(),
                                tags = tags,
                                categories = categories,
                                commentsCount = post.commentsCount
                            )
                        },
                        viewModel.totalPostsCount
                    )

                    // Tell the caller the id of the first loaded post, only once
                    onPostsLoadedListener?.also { listener ->
                        if (postsAdapter.getPosts().isNotEmpty()) {
                            // Uses the adapter's first item, not the first post of this page, and
                            // casts it to PostUIItem.
                            listener.onPostsLoaded((postsAdapter.getPosts()[0] as PostUIItem).id)
                            onPostsLoadedListener = null
                        }
                    }
                }
            }
        }
    }

    /**
     * The post is fetched on an IO thread and mapped exactly as in the list observer, then opened
     * through onItemSelected; a failed lookup does nothing, and the subscription is not added to
     * any disposable set.
     */
    fun loadPostFromDeepLink(slug: String) {
        viewModel
            .fetchBySlug(slug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { post ->
                    val tags = post.tags?.map { it.name }
                    val categories = post.categories?.map { it.name }

                    val singlePost = PostUIItem(
                        id = post.id,
                        title = post.title,
                        excerpt = post.excerpt,
                        content = post.content ?: "",
                        link = post.link,
                        date = post.date,
                        featuredMediaUrl = post.featuredMedia.getBestSourceUrl(),
                        tags = tags,
                        categories = categories,
                        commentsCount = post.commentsCount
                    )

                    onItemSelected(singlePost)
                },
                { }
            )
    }

    /**
     * The adapter receives the banner delegate and repetition count; the view and click listener
     * are only stored on the fragment.
     */
    fun setBanner(bannerAdapter: ViewTypeDelegateAdapter, repetitionCount: Int, bannerView: ViewGroup?, listener: View.OnClickListener?) {
        postsAdapter.setBannerDelegate(bannerAdapter, repetitionCount)
        this.bannerView = bannerView
        this.listener = listener
    }

    override fun onItemSelected(post: PostUIItem) {
        // The slug lookup can finish after the fragment is detached, when requireContext would
        // throw.
        if (isAdded) {
            val context = requireContext()
            PostDetailActivity.launch(context, post)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.postsList) {
            setHasFixedSize(true)
            adapter = postsAdapter
            val linearManager = LinearLayoutManager(view.context)
            layoutManager = linearManager
            // Because the RecyclerView survives view recreation, clearing first stops a second
            // listener from also triggering fetchNextPosts.
            clearOnScrollListeners()
            scrollListener = ContinuousScrollListener(viewModel::fetchNextPosts, linearManager).also {
                // Before any page has arrived this is Int.MAX_VALUE.
                it.totalItemCount = viewModel.totalPostsCount
            }
            addOnScrollListener(scrollListener)
        }
        // Skips the first fetch when this fragment instance has already requested it.
        if (!firstPostsRequested) {
            firstPostsRequested = true
            viewModel.fetchFirstPosts()
        }
    }

    fun setOnPostsLoadedListener(onPostsLoadedListener: OnPostsLoadedListener) {
        this.onPostsLoadedListener = onPostsLoadedListener
    }

    interface OnPostsLoadedListener {
        /**
         * Receives the id of the adapter's first item.
         */
        fun onPostsLoaded(lastPostId: Int)
    }
}
