/*
 * Renders blog comments in a RecyclerView as one delegate of a view-type adapter.
 * onCreateViewHolder inflates the subclass's layout into a ViewHolder, and onBindViewHolder casts
 * the item to CommentUIItem and fills in the name, HTML body, relative time and avatar. The color
 * palette and the PrettyTime formatter live on the adapter and are shared by every holder it
 * creates.
 */
package com.norrorex.blog.comments.adapter

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrorex.blog.R
import com.norrorex.blog.commons.adapter.ViewType
import com.norrorex.blog.commons.adapter.ViewTypeDelegateAdapter
import org.ocpsoft.prettytime.PrettyTime

abstract class CommentsDelegateAdapter(val commentActions: OnCommentSelectedListener) :
    ViewTypeDelegateAdapter {

    /**
     * Palette for letter avatars. bind picks an entry by the first letter's offset from 'A',
     * modulo the list size, so the 15 colors repeat every 15 letters.
     */
    private val avatarColors = arrayListOf(
        0xff00bcd4.toInt(),
        0xffff9800.toInt(),
        0xff673ab7.toInt(),
        0xffcddc39.toInt(),
        0xffdb4437.toInt(),
        0xff3f51b5.toInt(),
        0xff009688.toInt(),
        0xff795548.toInt(),
        0xff0f9d58.toInt(),
        0xff9e9e9e.toInt(),
        0xffe91e63.toInt(),
        0xff4285f4.toInt(),
        0xff607d8b.toInt(),
        0xff03a9f4.toInt(),
        0xffc177cd.toInt()
    )
    /**
     * One formatter shared by all binds; it turns the parsed comment time into a relative phrase.
     */
    private val prettyTime = PrettyTime()

    /**
     * Callbacks for answering or liking a comment by its id; this class only stores the listener
     * it is given.
     */
    interface OnCommentSelectedListener {
        fun onAnswer(commentId: Int)
        fun onLikeComment(commentId: Int, like: Boolean)
    }

    /**
     * The layout must contain user_name, comment, comment_time, user_avatar, user_initial and
     * comment_bg, and comment_bg's background must be a GradientDrawable or the cast in init
     * throws.
     */
    abstract fun getCommentLayout(): Int

    /**
     * Declared inner so it can call getCommentLayout and reach the adapter's palette and
     * formatter.
     */
    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(getCommentLayout(), parent, false)
    ) {

        private val userName = itemView.findViewById<TextView>(R.id.user_name)
        private val commentText = itemView.findViewById<TextView>(R.id.comment)
        private val commentDate = itemView.findViewById<TextView>(R.id.comment_time)
        private val userAvatar = itemView.findViewById<ImageView>(R.id.user_avatar)

        init {
            // Tint the comment background with the base color at reduced alpha
            var bg =
                ColorUtils.setAlphaComponent(ContextCompat.getColor(itemView.context, R.color.mediquowp_base_color), 0x33)
            itemView.findViewById<View>(R.id.comment_bg).background.also {
                (it as GradientDrawable).setColor(bg)
            }
        }

        fun bind(comment: CommentUIItem) {
            with(comment) {
                userName.text = authorName
                // Html.fromHtml leaves blank lines after the last block element, so one trailing
                // "\n\n" is cut to keep the text from ending in empty space.
                commentText.text =
                    Html.fromHtml(content, 0).removeSuffix("\n\n")
                commentDate.text = prettyTime.format(date.getCommentTime())

                // Author 1 shows the avatar image with the smallest size key; others show their initial
                if (author == 1 && authorAvatarUrls.isNotEmpty()) {
                    // Keys are sorted as numbers: for keys "96", "24" and "100" this picks "24",
                    // while a plain string sort would put "100" first. A key that is not an
                    // integer throws NumberFormatException.
                    val url = authorAvatarUrls[authorAvatarUrls.keys.asSequence().map { it.toInt() }.sorted().first().toString()]
                    url?.let {
                        Glide.with(itemView.context)
                            .load(it)
                            .apply(RequestOptions().centerCrop())
                            .into(userAvatar)
                    }
                } else {
                    val initial = authorName[0].uppercase()
                    val idx = 'A'.uppercaseChar().toInt()
                    // For "bob" the uppercase 'B' minus 'A' gives 1, so the second palette color
                    // is used. A letter below 'A' wraps to a large char code, which still lands in
                    // range through the modulo.
                    val char: Char = (authorName.uppercase()[0].toInt() - idx).toChar()
                    itemView.findViewById<TextView>(R.id.user_initial).text = initial
                    userAvatar.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.mediquowp_bg_avatar).also {
                            (it as GradientDrawable).setColor(avatarColors[char.code % avatarColors.size])
                        }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * Both casts throw ClassCastException unless the caller sends here only CommentUIItem items
     * and holders this delegate created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        with(holder as ViewHolder) {
            bind(item as CommentUIItem)
        }
    }
}
