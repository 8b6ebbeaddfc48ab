/*
 * Runs the blog's API, repository, post detail screen and posts adapter under Robolectric against
 * stub servers that start once for the class and are reset before each test. Each test takes its
 * objects from the blog's Koin graph through an anonymous WpKoinComponent, so the real wiring is
 * used, and blocks on each result with blockingGet.
 */
package com.norrorex.blog

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.norrorex.blog.commons.adapter.LoadingDelegateAdapter
import com.norrorex.blog.di.WpKoinComponent
import com.norrorex.blog.postdetail.PostDetailActivity
import com.norrorex.blog.postslist.adapter.BANNER
import com.norrorex.blog.postslist.adapter.POST
import com.norrorex.blog.postslist.adapter.POST_LOADING
import com.norrorex.blog.postslist.adapter.PostUIItem
import com.norrorex.blog.postslist.adapter.PostsAdapter
import com.norrorex.blog.postslist.adapter.PostsDelegateAdapter
import com.norrorex.blog.repositories.PostsRepository
import com.norrorex.blog.webservices.endpoints.WordPressApi
import com.norrorex.blog.webservices.entities.PaginationMetaData
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/** Paging, mapping and link rules beneath the blog's jobs, through the blog's own Koin graph. */
@RunWith(AndroidJUnit4::class)
class BlogRulesTest {
    companion object {
        /**
         * A ClassRule on a JvmStatic companion field makes JUnit start the servers before the
         * first test and stop them after the last.
         */
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    private val koin = object : WpKoinComponent {}

    /**
     * Resets the servers so no test sees what an earlier one left on them.
     */
    @Before fun reset() { servers.control("reset") }

    @Test fun pagingMetaComesFromTheHeadersAndTheRequestedPageAndErrorsStayErrors() {
        val api = koin.get<WordPressApi>()
        // The two pages carry different metadata. Page 3 lies past the stub's posts and comes back
        // as HTTP 400, which blockingGet throws as a Retrofit HttpException; any other error type
        // fails the cast.
        assertEquals(PaginationMetaData(12, 2, 2, 2, null, null), api.getPostsList(page = 1).blockingGet().meta)
        assertEquals(PaginationMetaData(12, 2, null, null, 1, 10), api.getPostsList(page = 2).blockingGet().meta)
        val error = runCatching { api.getPostsList(page = 3).blockingGet() }.exceptionOrNull()
        assertEquals(400, (error as HttpException).code())
    }

    @Test fun pagingStopsAfterTheLastPageAndAFirstListingStartsOver() {
        val posts = koin.get<PostsRepository>()
        // Worked numbers: there are 12 posts in all at 10 a page, so the second request gets the
        // remaining two, 102 and 101. A third request yields null because no page is left, and a
        // new first request starts over at the top with post 112.
        assertEquals(10, posts.requestFirstPosts().blockingGet()!!.size)
        assertEquals(12, posts.totalPostsCount)
        assertEquals(listOf(102, 101), posts.requestNextPosts().blockingGet()!!.map { it.id })
        assertNull(posts.requestNextPosts().blockingGet())
        assertEquals(112, posts.requestFirstPosts().blockingGet()!![0].id)
    }

    @Test fun aPostBySlugMapsWithoutMediaAndAnUnknownSlugFails() {
        val posts = koin.get<PostsRepository>()
        // The slug lookup turns the date into dd/MM/yyyy, keeps the excerpt HTML unchanged, and
        // leaves featuredMedia null for a post that has no media.
        with(posts.getPostBySlug("screen-time").blockingGet()) {
            assertEquals("Screen time and sleep in teenagers", title)
            assertEquals("29/05/2024", date)
            assertEquals("<p>A phone-free hour before bed helps.</p>\n", excerpt)
            assertNull(featuredMedia)
            assertEquals(listOf("Children", "Wellbeing"), categories!!.map { it.name })
            assertEquals("open", commentStatus)
        }
        assertTrue(runCatching { posts.getPostBySlug("no-such-post").blockingGet() }.isFailure)
    }

    @Test fun blogLinksInAPostOpenThatPostAndOtherLinksGoOutside() {
        val post = PostUIItem(102, "How much water do you need?", "", "<p>Water</p>",
            "https://blog.clinic.example/how-much-water/", "24/01/2024", null, null, null, 0)
        // setup takes the activity through create, start and resume, so the web view and its
        // client exist before links are tested.
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, Intent().putExtra("POST", post)).setup().get()
        val webView = detail.findViewById<WebView>(R.id.webview)
        val client = shadowOf(webView).webViewClient

        // A link on the blog's own site returns true and starts another PostDetailActivity
        // carrying the linked post, which is checked by its title and read through awaitMain.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://blog.clinic.example/sleep-better/"))
        val opened = awaitMain { shadowOf(detail).nextStartedActivity }
        assertEquals(PostDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("Seven habits to sleep better", opened.getParcelableExtra<PostUIItem>("POST")!!.title)

        // Any other site also returns true, but it is handed to the system as an ACTION_VIEW
        // intent instead of loading inside the web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.who.int/"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).nextStartedActivity.action)
    }

    /** The list's adapter reports each change it makes, a fresh list starts its banners anew, and banners go with their delegate. */
    @Test fun postsAdapterReportsItsRowsAndItsBanners() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = PostsAdapter(LocalBroadcastManager.getInstance(context), object : PostsDelegateAdapter.OnViewSelectedListener {
            override fun onItemSelected(post: PostUIItem) {}
        }, true, true)
        // reported follows only the notifications that change the count, so it matches itemCount
        // after a change only if the adapter announced exactly the rows it added and removed.
        var reported = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reported = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { reported += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { reported -= itemCount }
        })
        fun posts(vararg ids: Int) = ids.map { PostUIItem(it, "Post $it", "", "", "", "", null, null, null, 0) }
        fun types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        adapter.setBannerDelegate(LoadingDelegateAdapter(), 2)

        adapter.addPosts(posts(1, 2, 3), 6)
        // Three posts out of six expected give a banner after the first post and a loading row at
        // the end, because more posts are still to come.
        assertEquals(listOf(POST, BANNER, POST, POST, POST_LOADING), types())
        assertEquals(adapter.itemCount, reported)
        adapter.clearAndAddPosts(posts(1, 2, 3))
        assertEquals(adapter.itemCount, reported)
        // The second batch brings the list to the six expected posts, so the list now ends in a
        // post row instead of a loading row.
        adapter.addPosts(posts(4, 5, 6), 6)
        assertEquals("the last page ends the list", POST, types().last())
        assertEquals(adapter.itemCount, reported)

        adapter.clearBannerDelegate()
        // With the banner delegate cleared, the list holds only the six post rows.
        assertEquals(List(6) { POST }, types())
        assertEquals(adapter.itemCount, reported)
    }
}
