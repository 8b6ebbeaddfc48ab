package com.norrorex.main.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norrorex.blog.postslist.PostListFragment
import com.norrorex.main.R
import com.norrorex.main.activities.MainActivity
import com.norrorex.main.fragments.base.BaseFragment
import com.norrorex.main.helpers.DeepLinkingHelper
import com.norrorex.main.helpers.SharedPreferencesHelper

class BlogFragment : BaseFragment(), MainActivity.FragmentListener {
    /**
     * Zero means no post id has been reported yet. onShown only saves values above zero.
     */
    private var lastPostId: Int = 0
    private val blogFragment: PostListFragment = PostListFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(javaClass.name, "onCreateView()")

        if (container == null) {
            return null
        }

        val view = inflater.inflate(R.layout.blog_fragment, container, false)
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.blog_fragment, blogFragment, null)
        // The commit does not throw if the parent's state was already saved, but the child list
        // may then be missing after a restore.
        transaction.commitAllowingStateLoss()

        blogFragment.setOnPostsLoadedListener(object : PostListFragment.OnPostsLoadedListener {
            override fun onPostsLoaded(lastPostId: Int) {
                // Stored before the isAdded check, so onShown can still save the id if this
                // callback arrives while detached.
                this@BlogFragment.lastPostId = lastPostId

                if (!isAdded) {
                    return
                }

                val lastRead = SharedPreferencesHelper.getInteger(context!!, "lastPostId")

                if (lastRead == null || lastRead != lastPostId) {
                    if (lastRead!! > 0) {
                        (activity as MainActivity).setBlogUnreadMessagesBadge(1)
                    }
                }
            }
        })

        return view
    }

    override fun onPause() {
        Log.i(javaClass.name, "onPause()")
        super.onPause()
    }

    override fun onReady() {
        Log.i(javaClass.name, "onReady()")
        super.onReady()
    }

    override fun onResume() {
        Log.i(javaClass.name, "onResume()")
        super.onResume()

        if (!isAdded) {
            return
        }

        val intent = requireActivity().intent

        if (intent != null) {
            var blogUrl = intent.getStringExtra("blogUrl")

            // The extra is removed before parsing, so the deep link is handled once and a later
            // onResume with the same intent does not reopen the post.
            intent.removeExtra("blogUrl")

            if (blogUrl != null) {
                if (blogUrl.contains(DeepLinkingHelper.HOST_BLOG + "/")) {
                    // Everything up to the end of the host is dropped, so the scheme and any
                    // prefix do not affect the split below, and the slug is its second part.
                    blogUrl = blogUrl.substring(blogUrl.indexOf(DeepLinkingHelper.HOST_BLOG) + DeepLinkingHelper.HOST_BLOG.length)

                    val requestParams = blogUrl.split("/".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    if (requestParams.size > 1) {
                        // A segment containing ?, /, & or = is ignored rather than passed on.
                        if (requestParams[1].matches("[^?/&=]+".toRegex())) {
                            blogFragment.loadPostFromDeepLink(requestParams[1])
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        Log.i(javaClass.name, "onAttach()")
        super.onAttach(context)
    }

    override fun onDetach() {
        Log.i(javaClass.name, "onDetach()")
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.i(javaClass.name, "onSaveInstanceState()")
        super.onSaveInstanceState(outState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.i(javaClass.name, "onHiddenChanged()")
        super.onHiddenChanged(hidden)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onShown() {
        if (!isAdded) {
            return
        }

        Log.i(javaClass.name, "onShown()")

        // Skipping zero keeps the stored last-read id intact when posts have not loaded yet. The
        // badge is still cleared.
        if (lastPostId > 0) {
            SharedPreferencesHelper.put(requireContext(), "lastPostId", lastPostId)
        }

        (activity as MainActivity).setBlogUnreadMessagesBadge(0)
    }
}
