/*
 * Shows one post's comments in a list, taking the post id and comment count from the fragment
 * arguments. onViewCreated sets up the action bar and counter, loads the post's already-fetched
 * comments from CommentsRepository synchronously, maps them to CommentUIItem and orders them with
 * sortComments so replies follow their parent, then hands them to CommentsAdapter.
 */
package com.norrorex.blog.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrorex.blog.R
import com.norrorex.blog.comments.adapter.CommentUIItem
import com.norrorex.blog.comments.adapter.CommentsAdapter
import com.norrorex.blog.comments.adapter.CommentsDelegateAdapter
import com.norrorex.blog.databinding.MediquowpPostCommentsFragmentBinding
import com.norrorex.blog.di.WpKoinComponent
import com.norrorex.blog.repositories.CommentsRepository
import org.koin.android.ext.android.inject

class CommentsFragment : Fragment(), CommentsDelegateAdapter.OnCommentSelectedListener, WpKoinComponent {
    /**
     * Created with the fragment, not the view, so its items survive view recreation; commentsAdded
     * guards against filling it twice.
     */
    private val commentsAdapter = CommentsAdapter(this)

    private var commentsCount = 0
    private var postId: Int? = null
    private var commentsAdded = false

    private val commentsRepository: CommentsRepository by inject()

    /**
     * Inflated once per fragment instance without a parent, so onCreateView returns the same root
     * on each call.
     */
    private val binding: MediquowpPostCommentsFragmentBinding by lazy {
        MediquowpPostCommentsFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back arrow
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.mediquowp_comments)

        // A missing key reads as 0; postId is null only without an arguments bundle, and postId!!
        // then throws.
        postId = arguments?.getInt(POST_ID_KEY)
        commentsCount = arguments?.getInt(COMMENTS_COUNT) ?: 0
        // Picks the plural form for commentsCount and formats the number into it.
        binding.commentsCounter.text = resources.getQuantityString(R.plurals.mediquowp_comments_counter, commentsCount, commentsCount)
        binding.commentsList.apply {
            setHasFixedSize(true)
            adapter = commentsAdapter
            layoutManager = LinearLayoutManager(view.context)
        }

        val comments: List<CommentUIItem> = commentsRepository.getAllFetchedCommentsByPost(postId!!)
            .blockingGet()
            .map {
                CommentUIItem(
                    it.id,
                    it.parent,
                    it.author,
                    it.authorName,
                    it.authorAvatarUrls,
                    it.date,
                    it.content,
                    it.status
                )
            }
        if (!commentsAdded) {
            val sortedComments = sortComments(comments)
            commentsAdapter.addComments(sortedComments)
            commentsAdded = true
        }
    }

    override fun onAnswer(commentId: Int) {

    }

    override fun onLikeComment(commentId: Int, like: Boolean) {

    }

    /**
     * Sort a comment list adding childs after parents
     */
    private fun sortComments(unsortedComments: List<CommentUIItem>): List<CommentUIItem> {
        // Copied so removeAll can take out the top-level entries, matched by data-class equality,
        // without touching the caller's list.
        val comments = unsortedComments.toMutableList()
        val result = mutableListOf<CommentUIItem>()
        // Add all the main comments
        comments.forEach { comment ->
            if (comment.parent == 0) {
                result.add(comment)
            }
        }
        // Remove the comments added
        comments.removeAll(result)

        // For each answer find their parent location and insert after it
        // (an answer whose parent is not found goes to the top)
        comments.forEach { comment ->
            val parentIndex = result.indexOfFirst { it.id == comment.parent }
            // Insertion right after the parent puts later replies above earlier ones: with A (id
            // 1) and B (id 2) on top and replies C and D to A, C gives [A, C, B] and then D gives
            // [A, D, C, B]; a missing parent gives index -1, so the reply lands at 0.
            result.add(parentIndex + 1, comment)
        }

        return result
    }

}

/**
 * Argument keys read in onViewCreated.
 */
private const val POST_ID_KEY = "POST_ID"
private const val COMMENTS_COUNT = "COMMENTS_COUNT"

const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
