/*
 * Checks the comments screen of a post from start to end. The posts repository is fetched through
 * Koin with first comments included. A CommentsFragment is then added to an activity built by
 * Robolectric, and its counter, comment order and rows are read back. The fragment receives only a
 * post id and a count, so the posts request runs and completes before the fragment is hosted.
 */
package com.norrorex.blog.comments

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.norrorex.blog.R
import com.norrorex.blog.comments.adapter.CommentsAdapter
import com.norrorex.blog.di.WpKoinComponent
import com.norrorex.blog.repositories.PostsRepository
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric

/**
 * B3: the comments of a post. Nothing in the program opens this screen (no place names it), so
 * the test hosts it the way a screen would, after the posts were fetched with their first comments.
 */
@RunWith(AndroidJUnit4::class)
class CommentsFragmentTest {
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Test fun commentsOfAPostListRepliesUnderTheirParents() {
        // An anonymous WpKoinComponent gives access to Koin's get. blockingGet holds the test
        // until the request finishes, and !! fails the test if it yields null.
        val posts = object : WpKoinComponent {}.get<PostsRepository>()
            .requestFirstPosts(fetchFirstComments = true).blockingGet()!!
        assertEquals(3, posts.first { it.id == 112 }.commentsCount)

        val fragment = CommentsFragment().apply {
            // The count of 3 matches the commentsCount the repository reported for post 112 just
            // above.
            arguments = Bundle().apply { putInt("POST_ID", 112); putInt("COMMENTS_COUNT", 3) }
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction synchronously, so requireView below already finds the
        // fragment's view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals("3 comments", view.findViewById<TextView>(R.id.comments_counter).text)
        val list = view.findViewById<RecyclerView>(R.id.comments_list)
        // The adapter's order puts 502 at position 2, the row checked below as a reply.
        assertEquals(listOf(503, 501, 502), (list.adapter as CommentsAdapter).getComments().map { it.id })
        // findViewHolderForAdapterPosition gives null until the list has laid out and bound that
        // row, so awaitMain keeps trying. Position 0 can use !! afterwards because layout has
        // happened by then.
        val reply = awaitMain { list.findViewHolderForAdapterPosition(2) }.itemView
        assertEquals("Editorial team", reply.findViewById<TextView>(R.id.user_name).text)
        assertEquals("Yes: most UV rays pass through clouds.", reply.findViewById<TextView>(R.id.comment).text.toString())
        val top = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("J", top.findViewById<TextView>(R.id.user_initial).text)
    }
}
