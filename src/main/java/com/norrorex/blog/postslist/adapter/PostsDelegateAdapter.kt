/*
 * Creates and binds the views for post rows in the posts list. PostsAdapter calls
 * onCreateViewHolder and onBindViewHolder for POST rows. Each ViewHolder inflates the post layout
 * and fills the image, title, date, excerpt and category. A row tap reports the post to
 * OnViewSelectedListener, and the share button opens the system share chooser and then sends a
 * ShareBlog broadcast through the LocalBroadcastManager.
 */
package com.norrorex.blog.postslist.adapter

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrorex.blog.R
import com.norrorex.blog.broadcasts.BlogEvent
import com.norrorex.blog.broadcasts.getBroadcastExtras
import com.norrorex.blog.broadcasts.sendGroupEventBroadcast
import com.norrorex.blog.commons.adapter.ViewType
import com.norrorex.blog.commons.adapter.ViewTypeDelegateAdapter
import com.norrorex.blog.di.WpKoinComponent

class PostsDelegateAdapter(
    private val localBroadcastManager: LocalBroadcastManager,
    val viewActions: OnViewSelectedListener,
    val enableShare: Boolean = false,
    val enableCategory: Boolean = false,
): ViewTypeDelegateAdapter, WpKoinComponent {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent)

    /**
     * Both casts need the adapter to pass only POST rows, which are PostUIItem, along with holders
     * made by onCreateViewHolder; anything else throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        holder as ViewHolder
        holder.bind(item as PostUIItem)
    }

    interface OnViewSelectedListener{
        fun onItemSelected(post: PostUIItem)
    }


    /**
     * Inner so that bind can read viewActions, localBroadcastManager and the two flags of the
     * enclosing delegate.
     */
    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.mediquowp_post_list_item, parent, false
        )
    ) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        private val featuredImageHolder: ImageView = itemView.findViewById(R.id.featured_image_holder)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val date: TextView = itemView.findViewById(R.id.date)
        private val excerpt: TextView = itemView.findViewById(R.id.excerpt)
        private val tags: TextView = itemView.findViewById(R.id.tags)
        private val categoryGroup: Group = itemView.findViewById(R.id.category_group)
        private val category: TextView = itemView.findViewById(R.id.category)


        /**
         * Sets each view's content and visibility on every call, because recycled holders keep
         * whatever the previous post left.
         */
        fun bind(post: PostUIItem) {

            // A null URL hides the image; otherwise the view is shown and Glide loads the URL
            // fit-centered into it.
            post.featuredMediaUrl?.let { url->
                featuredImageHolder.visibility = View.VISIBLE
                Glide
                    .with(itemView.context)
                    .load(url)
                    .apply(RequestOptions().fitCenter())
                    .into(featuredImageHolder)
            } ?:  run { featuredImageHolder.visibility = View.GONE }


            title.text = post.title
            date.text = post.date
            // Flag 0 is legacy mode, where a closing paragraph tag leaves a trailing "\n\n" in the
            // styled text.
            excerpt.text = Html.fromHtml(post.excerpt, 0)
            val textWithoutNewLines = excerpt.text
            // Only one trailing pair is stripped: "Hi\n\n\n\n" becomes "Hi\n\n".
            if(textWithoutNewLines.endsWith("\n\n")) {
                excerpt.text = (textWithoutNewLines.removeSuffix("\n\n"))
            }

            // Tags are hidden for every post, whatever post.tags holds.
            tags.visibility = View.GONE
            val categories = post.categories
            // Shows only the first category, and only when the flag is on and the list has at
            // least one entry; otherwise the whole group is hidden.
            if( enableCategory
                && categories != null
                && categories.isNotEmpty()){
                categoryGroup.visibility = View.VISIBLE
                category.text = categories[0]
            }else{
                categoryGroup.visibility = View.GONE
            }

            if (enableShare)
                itemView.findViewById<View>(R.id.share_button).visibility = View.VISIBLE
            else
                itemView.findViewById<View>(R.id.share_button).visibility = View.GONE
            // The listener is set even while the button is hidden, and each bind replaces it so it
            // shares the current post.
            itemView.findViewById<View>(R.id.share_button).setOnClickListener {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        itemView.context.getString(
                            R.string.mediquowp_share_message,
                            post.title,
                            post.link
                        )
                    )
                    type = "text/plain"
                }
                // The chooser shows the picker with its title on every tap, even if the user has a
                // default share app.
                val shareIntent = Intent.createChooser(
                    sendIntent,
                    itemView.context.getString(R.string.mediquowp_share_picker_title)
                )
                ContextCompat.startActivity(itemView.context, shareIntent, null)
                // The ShareBlog broadcast is sent right after the chooser starts, whether or not
                // the user goes on to share.
                sendGroupEventBroadcast(localBroadcastManager, BlogEvent.ShareBlog, post.getBroadcastExtras())
            }


            // Each bind replaces this listener, so a tap always reports the post now shown.
            itemView.setOnClickListener {
                viewActions.onItemSelected(post)
            }
        }
    }


}
