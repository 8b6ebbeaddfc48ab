/*
 * Exercises the blog tab of MainActivity under Robolectric, with StubServers answering the login
 * and the blog's JSON API. Each test clears the Repository, forgets the stored lastPostId and
 * signs in through the app, so fetched posts and badge state start from nothing. MainActivity is
 * built with a tab id in BaseActivity.EXTRA_FRAGMENT, and posts, views and started intents are
 * fetched through awaitMain, whose block returns null until the wanted value is there. Requests
 * the stub recorded are read back to check which posts pages and media ids the app asked for.
 */
package com.norrorex.main.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrorex.blog.postdetail.PostDetailActivity
import com.norrorex.blog.postslist.adapter.PostUIItem
import com.norrorex.blog.postslist.adapter.PostsAdapter
import com.norrorex.main.R
import com.norrorex.main.activities.MainActivity
import com.norrorex.main.activities.SplashActivity
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.Repository
import com.norrorex.main.helpers.SharedPreferencesHelper
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The blog tab of the main screen: its posts list (B1), the new-post badge, and blog links (B2). */
@RunWith(RobolectricTestRunner::class)
class BlogTabTest {

    companion object {
        /**
         * Class rule shared by all tests of the class, exposed as a static getter for JUnit.
         */
        @get:ClassRule @JvmStatic val servers = StubServers()
        /**
         * HOST is the blog's host on the stub and API the path prefix of its WordPress REST calls;
         * they are joined to filter recorded requests and to build expected URLs.
         */
        const val HOST = "health-app.example"
        const val API = "/blog/wp-json/wp/v2/"
    }

    /**
     * A getter, so each use looks up the application of the test that is running.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun signIn() {
        // All three are cleared before signing in, since a leftover customer, stored lastPostId or
        // stub state would change the badge and the posts returned.
        Repository.getInstance().clear()
        SharedPreferencesHelper.remove(context, "lastPostId")
        servers.control("reset")
        servers.loginThroughTheApp("600700800")
    }

    /**
     * Defaults to the chats tab so the blog tab starts unselected, which the badge test relies on.
     */
    private fun main(tab: Int = R.id.navigation_chats): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(context, MainActivity::class.java).putExtra(BaseActivity.EXTRA_FRAGMENT, tab)).setup().get()

    /** The post screen that the main screen started. */
    private fun openedPost(main: MainActivity): Intent = awaitMain {
        // Each call to nextStartedActivity removes one intent, so the sequence drains the queue
        // and keeps the first post screen; null lets awaitMain try again.
        generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className == PostDetailActivity::class.java.name }
    }

    private fun MainActivity.blogPosts(): RecyclerView = awaitMain { findViewById(R.id.posts_list) }

    /**
     * The badge is looked up under the blog item of the bottom navigation, so it is the blog tab's
     * badge that is read.
     */
    private fun MainActivity.blogBadge(): TextView = findViewById<View>(R.id.main_activity_navigation_view)
        .findViewById<View>(R.id.navigation_blog).findViewById(R.id.badge)

    @Test
    fun theBlogTabListsPostsWithMediaAndCategoriesAndPagesOnScroll() {
        val list = main(R.id.navigation_blog).blogPosts()
        val adapter = list.adapter as PostsAdapter
        // Waits for both adapter posts and at least one laid-out row, so the list has children
        // before it is scrolled below.
        awaitMain { adapter.getPosts().takeIf { it.isNotEmpty() && list.childCount > 0 } }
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
        // Exactly one media request is expected for the first page, and its include parameter must
        // be this exact list.
        assertEquals("308,0,307,0,306,0,305,0,304,303", servers.requests(HOST, API + "media").single().query!!["include"])

        // A scroll far past the rows reaches the end and makes the adapter load the next page; 11
        // posts in all marks that page as arrived.
        list.scrollBy(0, 20_000)
        awaitMain { adapter.getPosts().takeIf { it.size == 11 } }
        assertEquals("Seven habits to sleep better", adapter.getPosts().last().title)
        // Exactly two posts requests, pages 1 and 2, so the scroll fetched one more page and
        // nothing was fetched twice.
        assertEquals(listOf("1", "2"), servers.requests(HOST, API + "posts").map { it.query!!["page"] })
    }

    @Test
    fun aTappedPostOpensWithItsHtmlBodyAndShares() {
        val main = main(R.id.navigation_blog)
        val list = main.blogPosts()
        awaitMain { (list.adapter as PostsAdapter).getPosts().ifEmpty { null } }
        // The first row's view holder exists only after layout, so it is awaited too before the
        // click.
        awaitMain { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, openedPost(main)).setup().get()

        assertEquals("Sun protection for the whole family", detail.findViewById<TextView>(R.id.blog_title).text)
        assertEquals("Prevention", detail.findViewById<TextView>(R.id.category_label).text)
        // The shadow keeps the last loadDataWithBaseURL call, so the base URL and the HTML handed
        // to the WebView can be read back.
        val page = shadowOf(detail.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertEquals("https://blog.clinic.example/sun-protection/", page.baseUrl)
        assertTrue(page.data.contains("Apply sunscreen") && page.data.contains("Children under six months"))
        assertFalse(page.data.contains("Related posts"))

        shadowOf(detail).clickMenuItem(R.id.menu_item_share_blog)
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("Sun protection for the whole family https://blog.clinic.example/sun-protection/",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theBadgeShowsANewerPostOnlyOnceAPostWasSeenAndTheTabClearsIt() {
        // nothing stored yet: no badge, and the newest post is not stored until the tab is shown
        val first = main()
        awaitMain { (first.blogPosts().adapter as PostsAdapter).getPosts().ifEmpty { null } }
        assertEquals(View.GONE, first.blogBadge().visibility)
        assertEquals(0, SharedPreferencesHelper.getInteger(context, "lastPostId"))

        // With 111 stored, the next main screen counts one newer post, so the badge reads 1, and
        // opening the tab stores the newest id, 112.
        SharedPreferencesHelper.put(context, "lastPostId", 111)
        val second = main()
        second.blogPosts() // the badges come with the tabs, once the setup has answered
        awaitMain { second.blogBadge().takeIf { it.visibility == View.VISIBLE } }
        assertEquals("1", second.blogBadge().text.toString())

        // Setting selectedItemId acts as a tap on the blog item, which must hide the badge and
        // store the newest id at once.
        second.findViewById<BottomNavigationView>(R.id.main_activity_navigation_view).selectedItemId = R.id.navigation_blog
        assertEquals(View.GONE, second.blogBadge().visibility)
        assertEquals(112, SharedPreferencesHelper.getInteger(context, "lastPostId"))
    }

    @Test
    fun aBlogLinkOpensThePostFromTheBlogTab() {
        // A blog link sent to SplashActivity must come out as a MainActivity intent with the blog
        // tab in EXTRA_FRAGMENT.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://healthapp.example/blog/how-much-water/"))).setup().get()
        val intent = awaitMain { shadowOf(splash).nextStartedActivity }
        assertEquals(R.id.navigation_blog, intent.getIntExtra(BaseActivity.EXTRA_FRAGMENT, 0))

        // Building MainActivity from that intent must go on to open the linked post, whose title
        // is read from the POST extra of the started post screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        @Suppress("DEPRECATION")
        assertEquals("How much water do you need?", openedPost(main).getParcelableExtra<PostUIItem>("POST")!!.title)
    }
}
