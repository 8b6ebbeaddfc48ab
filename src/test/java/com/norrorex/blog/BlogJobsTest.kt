package com.norrorex.blog

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.norrorex.blog.comments.CommentsFragment
import com.norrorex.blog.comments.adapter.CommentsAdapter
import com.norrorex.blog.di.WpKoinComponent
import com.norrorex.blog.postdetail.PostDetailActivity
import com.norrorex.blog.postslist.PostListFragment
import com.norrorex.blog.postslist.adapter.PostsAdapter
import com.norrorex.blog.repositories.PostsRepository
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The blog's jobs against the blog stand-in: posts list (B1), post detail (B2), comments (B3). */
@RunWith(AndroidJUnit4::class)
class BlogJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
        const val HOST = "health-app.example"
        const val API = "/blog/wp-json/wp/v2/"
    }

    @Before fun reset() { servers.control("reset") }

    @Test fun postsListLoadsWithMediaAndCategoriesAndPagesOnScroll() {
        val (_, list) = showPostList()
        val adapter = list.adapter as PostsAdapter
        // ten posts on the first page, less the COVID-19 one that the list hides
        val first = adapter.getPosts()
        assertEquals(9, first.size)
        assertFalse(first.any { it.id == 110 })
        with(first[0]) {
            assertEquals("Sun protection for the whole family", title)
            assertEquals("12/06/2024", date)
            assertEquals(listOf("Prevention", "Children"), categories)
            assertEquals("https://$HOST/blog/wp-content/uploads/2024/06/sun-768x512.png", featuredMediaUrl)
        }
        assertEquals("308,0,307,0,306,0,305,0,304,303", servers.requests(HOST, API + "media").single().query!!["include"])

        list.scrollBy(0, 20_000)
        waitUntil { adapter.getPosts().size == 11 }
        assertEquals("Seven habits to sleep better", adapter.getPosts().last().title)
        assertEquals(listOf("1", "2"), servers.requests(HOST, API + "posts").map { it.query!!["page"] })
    }

    @Test fun postOpensInDetailWithItsHtmlBodyAndShares() {
        val (activity, list) = showPostList()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()

        assertEquals("Sun protection for the whole family", detail.findViewById<TextView>(R.id.blog_title).text)
        assertEquals("Prevention", detail.findViewById<TextView>(R.id.category_label).text)
        val page = shadowOf(detail.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertEquals("https://blog.clinic.example/sun-protection/", page.baseUrl)
        assertTrue(page.data.contains("Apply sunscreen") && page.data.contains("Children under six months"))
        assertFalse(page.data.contains("Related posts"))

        shadowOf(detail).clickMenuItem(R.id.menu_item_share_blog)
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(
            "Sun protection for the whole family https://blog.clinic.example/sun-protection/",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test fun commentsOfAPostListRepliesUnderTheirParents() {
        // the comments are cached when a page of posts is fetched with its first comments
        val posts = object : WpKoinComponent {}.get<PostsRepository>()
            .requestFirstPosts(fetchFirstComments = true).blockingGet()
        assertEquals(3, posts.first { it.id == 112 }.commentsCount)

        val fragment = CommentsFragment().apply {
            arguments = Bundle().apply { putInt("POST_ID", 112); putInt("COMMENTS_COUNT", 3) }
        }
        show(fragment)
        val view = fragment.requireView()
        assertEquals("3 comments", view.findViewById<TextView>(R.id.comments_counter).text)
        val list = view.findViewById<RecyclerView>(R.id.comments_list)
        assertEquals(listOf(503, 501, 502), (list.adapter as CommentsAdapter).getComments().map { it.id })
        val reply = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Editorial team", reply.findViewById<TextView>(R.id.user_name).text)
        assertEquals("Yes: most UV rays pass through clouds.", reply.findViewById<TextView>(R.id.comment).text.toString())
        val top = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("J", top.findViewById<TextView>(R.id.user_initial).text)
    }

    private fun showPostList(): Pair<AppCompatActivity, RecyclerView> {
        val fragment = PostListFragment()
        val activity = show(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.posts_list)
        waitUntil { (list.adapter as PostsAdapter).getPosts().isNotEmpty() && list.childCount > 1 }
        return activity to list
    }
}

/** Hosts fragment in a started activity of the app's theme. */
internal fun show(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Runs the main looper until condition holds (the blog's calls answer on Rx's io threads). */
internal fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
