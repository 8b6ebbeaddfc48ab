/*
 * Shows one blog post full-screen. onCreate reads a PostUIItem from the "POST" intent extra,
 * renders its HTML body in a WebView, and fills the toolbar, title, date, first category, featured
 * image and optional banner. Links tapped in the WebView are caught: those on the blog's own hosts
 * become a slug, are fetched through PostsRepository on an IO thread, and open as a new instance
 * of this screen, while other links go to an external viewer. Only onCreate reads bannerLayout, so
 * setBanner must run before it to show a banner. View and share actions are sent as local
 * broadcasts.
 */
package com.norrorex.blog.postdetail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrorex.blog.R
import com.norrorex.blog.WordPressClient
import com.norrorex.blog.broadcasts.BlogEvent
import com.norrorex.blog.broadcasts.getBroadcastExtras
import com.norrorex.blog.broadcasts.sendGroupEventBroadcast
import com.norrorex.blog.databinding.MediquowpPostDetailActivityBinding
import com.norrorex.blog.di.WpKoinComponent
import com.norrorex.blog.models.getBestSourceUrl
import com.norrorex.blog.postslist.adapter.PostUIItem
import com.norrorex.blog.repositories.PostsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject

class PostDetailActivity : AppCompatActivity(), WpKoinComponent {
    /**
     * Lazy, so the binding is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy {
        MediquowpPostDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Splits one anchor string into its href target and inner text. For <a href="x">Read</a>, the
     * regex matches href="x">, and stripping its prefix and suffix leaves link x. Removing the
     * closing tag and the opening tag leaves plainText Read. With no href match, link ends up
     * empty.
     */
    private class ParsedLink(val rawLink: String) {
        val plainText: String
        val link: String

        init {
            val regex = "href=\".+\">"
            var href = regex.toRegex().find(rawLink)?.value ?: ""
            href = href.removePrefix("href=\"")
            link = href.removeSuffix("\">")

            plainText = rawLink.replace("</a>", "").replace("<a.+\">".toRegex(), "")
        }
    }

    /**
     * Stays null when the launching intent has no "POST" extra, so reads of it are mostly
     * null-safe.
     */
    private var post: PostUIItem? = null
    /**
     * Assigned in onCreate before the first broadcast is sent.
     */
    private lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Filled only by setBanner; null means the banner area is hidden.
     */
    private var bannerLayout: ViewGroup? = null
    /**
     * Dereferenced with !! inside the banner click handlers, so it must be set whenever a banner
     * is shown.
     */
    private var listener: View.OnClickListener? = null
    /**
     * Fixed flags that gate the share menu and the category label.
     */
    private val enableShare = true
    private val enableCategory = true

    private val postsRepository: PostsRepository by inject()

    /**
     * Holds the slug lookups started by loadPost. It is cleared in onDestroy so their results stop
     * arriving once the screen is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter animation; onBackPressed plays the matching exit.
        overridePendingTransition(R.anim.mediquowp_right_side_in, R.anim.mediquowp_no_move)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.navigationIcon?.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.mediquowp_back_icon_color
            ),
            PorterDuff.Mode.SRC_ATOP
        )
        post = intent?.extras?.get("POST") as PostUIItem?

        binding.webview.setBackgroundColor(Color.TRANSPARENT);
        binding.webview.settings.loadsImagesAutomatically = true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // Returning true for every URL means the WebView itself never navigates. Each tap is
        // either reloaded as a post screen or handed to another app.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, postUrl: String?): Boolean {
                val uri = Uri.parse(postUrl)
                // Host branches turn the URL path into a slug. For example, /my-post/ becomes
                // my-post once all slashes are removed, and in the second branch /blog/my-post/
                // first loses blog/ and then its slashes.
                when {
                    (uri.scheme == "https" && uri.host == Uri.parse("https://blog.clinic.example/").host) -> {
                        loadPost(uri.path!!.replace("/", ""))
                    }
                    (uri.scheme == "https" && uri.host == Uri.parse("https://clinic.example/blog/").host) -> {
                        loadPost(uri.path!!.replace("blog/", "").replace("/", ""))
                    }
                    (uri.scheme == "https" && uri.host == Uri.parse("https://clinic.example/").host) -> {
                        loadPost(uri.path!!.replace("/", ""))
                    }
                    else -> {
                        // Any other scheme or host goes to an external ACTION_VIEW handler. A
                        // failure to start, such as no app handling the URI, is only printed.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(postUrl)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return true
            }
        }
        binding.webview.loadHtml(generateHtmlCode(), post?.link)
        // Reports the view, with empty extras when no post was passed.
        sendGroupEventBroadcast(localBroadcastManager, BlogEvent.ViewBlog, post?.getBroadcastExtras() ?: emptyMap())
        // Add banner to content
        bannerLayout?.let {
            // A view that already has a parent cannot be added again, so the old parent is
            // emptied. This clears all of that parent's children, not only the banner.
            if (it.parent != null) {
                (it.parent as ViewGroup).removeAllViews()
            }
            binding.banner.addView(
                it, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // Both the container and the first Button child forward to the same listener with
            // binding.banner as the view.
            binding.banner.setOnClickListener {
                listener!!.onClick(binding.banner)
            }
            // Only the first button child forwards clicks to the listener
            for (i in 0..it.childCount) {
                // The loop includes index childCount, and getChildAt returns null there, which
                // fails the Button check.
                val child = it.getChildAt(i)
                if (child is Button) {
                    child.setOnClickListener {
                        listener!!.onClick(binding.banner)
                    }
                    break
                }
            }
            binding.banner.visibility = View.VISIBLE
        } ?: run {
            binding.banner.visibility = View.GONE
        }

        // Add featured image
        post?.featuredMediaUrl?.let {
            binding.featuredImageHolder.visibility = View.VISIBLE
            // fitCenter scales the image to fit the holder while keeping its aspect ratio.
            Glide.with(this).load(it)
                .apply(RequestOptions().fitCenter())
                .into(binding.featuredImageHolder)
        } ?: run {
            binding.featuredImageHolder.visibility = View.GONE
        }

        supportActionBar?.title = post?.title
        binding.blogTitle.text = post?.title
        binding.date.text = post?.date
        // Only the first category is shown. The !! reads are reached only when categories is
        // non-empty.
        if (enableCategory && !post?.categories.isNullOrEmpty()) {
            binding.categoryGroup.visibility = View.VISIBLE
            binding.categoryLabel.text = post!!.categories!![0]
        } else {
            binding.categoryGroup.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false would keep the menu from being shown; with enableShare fixed to true the
        // share menu is always inflated.
        return if (enableShare) {
            menuInflater.inflate(R.menu.mediquowp_share_menu, menu)
            true
        } else {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Sends title and link as plain text through a chooser, then broadcasts ShareBlog.
            R.id.menu_item_share_blog -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, getString(
                        R.string.mediquowp_share_message,
                        post!!.title,
                        post!!.link
                    )
                )
                shareIntent.type = "text/plain"
                ContextCompat.startActivity(
                    this,
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.mediquowp_share_picker_title)
                    ),
                    null
                )
                sendGroupEventBroadcast(localBroadcastManager, BlogEvent.ShareBlog, post?.getBroadcastExtras() ?: emptyMap())
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Exit animation mirroring the one set in onCreate.
        overridePendingTransition(R.anim.mediquowp_no_move, R.anim.mediquowp_right_side_out)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Builds the page given to the WebView: a style block, a script tag, then the post content
     * with one marked block cut out.
     */
    private fun generateHtmlCode(): String {
        val bodyContent = post?.let {
            var content = it.content

            // Strip the related-posts block inserted by the Yuzo plugin
            if (content != null && content.contains("<!-- Begin Yuzo -->") && content.contains("<!-- End Yuzo :) -->")) {
                val prefix = content.indexOf("<!-- Begin Yuzo -->")
                val suffix = content.indexOf("<!-- End Yuzo :) -->")
                // Removes from the start of the first begin marker through the end of the end
                // marker. If they sit at 10 and 50, the range runs to 50 plus the end marker's
                // length. Without that length, the end marker text would stay in the page.
                content = content.removeRange(prefix, suffix + "<!-- End Yuzo :) -->".length)
            }
            content
        }
        // Keeps images and captioned figures within the page width, so wide media never forces
        // horizontal scrolling.
        return "<style>img {max-width: 100%!important;min-height: 1px;height: auto;}\n" +
                "figure.wp-caption {max-width: 100%!important;width: auto!important;margin-block: 0;margin-inline: 0;}\n" +
                "</style>\n" +
                "<script src=\"https://platform.instagram.com/en_US/embeds.js\" type=\"text/javascript\"></script>$bodyContent"
    }

    /**
     * Replaces anchors whose href starts with the blog host prefix by their plain text and leaves
     * other anchors alone. Because .+ is greedy and does not cross line breaks, one match runs
     * from the first <a on a line to its last </a>.
     */
    private fun filterLinks(html: String?): String? {
        var cleanHtml = html
        val links =
            "<a.+\">.+</a>".toRegex().findAll(html ?: "").map { ParsedLink(it.value) }.toList()

        links.forEach {
            if (it.link.startsWith("https://blog.clinic.example/")) {
                cleanHtml = cleanHtml?.replace(oldValue = it.rawLink, newValue = it.plainText)
            }
        }

        return cleanHtml
    }

    /**
     * Stores the banner view and click listener read by onCreate and by the banner click handlers.
     */
    fun setBanner(bannerLayout: ViewGroup?, listener: View.OnClickListener) {
        this.bannerLayout = bannerLayout
        this.listener = listener
    }

    /**
     * Looks up a post by slug in WordPressClient.locale and maps it to a PostUIItem. Content
     * defaults to empty, and tags and categories keep only their names. A new detail screen then
     * opens on the main thread. Errors are only logged at debug level.
     */
    private fun loadPost(slug: String) {
        disposables.add(postsRepository.getPostBySlug(
            slug,
            WordPressClient.locale
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                val postUIItem = PostUIItem(
                    id = post.id,
                    title = post.title,
                    excerpt = post.excerpt,
                    content = post.content ?: "",
                    link = post.link,
                    date = post.date,
                    featuredMediaUrl = post.featuredMedia.getBestSourceUrl(),
                    tags = post.tags?.map { it.name },
                    categories = post.categories?.map { it.name },
                    commentsCount = post.commentsCount
                )

                val detail = Intent(this, PostDetailActivity::class.java)
                detail.putExtra("POST", postUIItem);
                // NEW_TASK as in launch; each tapped internal link stacks another detail screen.
                detail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(detail)
            }, { e ->
                Log.d("PostDetailActivity", e.message ?: "")
            }))
    }

    companion object {
        /**
         * NEW_TASK lets a non-activity context, such as an application context, start this screen.
         */
        fun launch(context: Context, post: PostUIItem) {
            val detail = Intent(context, PostDetailActivity::class.java)
            detail.putExtra("POST", post);
            detail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(detail)
        }
    }
}
