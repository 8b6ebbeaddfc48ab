/*
 * Holds the views of one professional row, and bind fills them from a Professional. Every lateinit
 * view must be assigned before bind runs; reading one that was never set throws
 * UninitializedPropertyAccessException. bind sets each view on every path, so a holder reused for
 * a different professional keeps nothing from the last one. The adapter supplies the context, the
 * showStatus flag and two subjects that receive clicks.
 */
package app.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Professional
import java.util.Calendar

class ProfessionalViewHolder(val adapter: ProfessionalSelectionAdapter) {
    
    lateinit var itemView: View
    lateinit var nameText: TextView
    lateinit var titleText: TextView
    lateinit var avatarImage: ImageView
    lateinit var statusIcon: ImageView
    lateinit var lastMessageText: TextView
    lateinit var badgeText: TextView
    lateinit var dateText: TextView
    lateinit var unavailableIcon: ImageView

    
    fun bind(professional: Professional) {
        val professionalStatus = professional.status
        // When showStatus is false, or the status is anything other than "online" or "busy", the
        // icon is gray.
        if (adapter.showStatus) {
            when(professionalStatus) {
                "online" -> {
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.norrorex_circle_green_with_white_border))
                }
                "busy" -> {
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.norrorex_circle_red_with_white_border))
                }
                else -> statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.norrorex_circle_gray_with_white_border))
            }
        } else {
            statusIcon.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.norrorex_circle_gray_with_white_border))
        }
        
        // A missing avatar makes the image INVISIBLE, so the row layout keeps its space.
        professional.avatar?.let {
            Glide.with(adapter.activity).load(it).apply(RequestOptions.circleCropTransform())
                .into(avatarImage)
            avatarImage.visibility = View.VISIBLE
        } ?: run {
            avatarImage.visibility = View.INVISIBLE
        }
        
        nameText.text = professional.name
        titleText.text = professional.title
        
        // Show badge with unread count if there are unread messages
        val unreadCount = professional.pendingMessageCount
        // A count of zero or less hides the badge but keeps its space.
        if (unreadCount > 0) {
            badgeText.text = unreadCount.toString()
            badgeText.visibility = View.VISIBLE
        } else {
            badgeText.visibility = View.INVISIBLE
        }

        // Show last message if available
        professional.room?.lastMessage?.let { lastMessage ->
            when (lastMessage.type) {
                "string" -> {
                    lastMessageText.text = lastMessage.string
            
                    // Check if the last message is from the professional
                    if (lastMessage.fromUserHash == professional.hash) {
                        // Don't show any icon if from professional
                        lastMessageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    } else {
                        // Otherwise show the delivery status icon
                        val drawableResId = when (lastMessage.status) {
                            // Status 3 gives the filled double check, 2 the plain double check and
                            // 1 the single check; any other value, such as 0, shows the clock.
                            3 -> R.drawable.norrorex_ic_double_check_fill
                            2 -> R.drawable.norrorex_ic_double_check
                            1 -> R.drawable.norrorex_ic_single_check
                            else -> R.drawable.norrorex_ic_clock // Default icon
                        }
                        lastMessageText.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
                    }
                }
                "image" -> {
                    lastMessageText.text = adapter.activity.getString(R.string.norrorex_image)
                    lastMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.norrorex_camera_icon, 0, 0, 0)
                }
                "file" -> {
                    lastMessageText.text = adapter.activity.getString(R.string.norrorex_file)
                    lastMessageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.norrorex_doc_icon, 0, 0, 0)
                }
                else -> {
                    // Unknown message types leave the text view visible but empty, with no icon.
                    lastMessageText.text = ""
                    lastMessageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }

            lastMessageText.visibility = View.VISIBLE
        } ?: run {
            // With no room or no last message the view is GONE, so it takes no space, unlike the
            // badge.
            lastMessageText.visibility = View.GONE
        }
        
        val lastMessage = professional.room?.lastMessage

        // The date turns green whenever there are unread messages, even when no date is shown.
        if (professional.pendingMessageCount > 0) dateText.setTextColor(ContextCompat.getColor(adapter.activity, R.color.norrorex_green_badge))
        else dateText.setTextColor(ContextCompat.getColor(adapter.activity, R.color.norrorex_date_gray))

        if (lastMessage != null && lastMessage.createdAt != null) {
            val createdDate = DateUtils.parseDate(lastMessage.createdAt)
            val today = Calendar.getInstance().time

            // If the date cannot be parsed, sameDay is false and the yesterday check below parses
            // it again.
            val sameDay = if (createdDate != null && today != null) {
                val createdCal = Calendar.getInstance().apply { time = createdDate }
                val todayCal = Calendar.getInstance().apply { time = today }
                DateUtils.isSameDay(createdCal, todayCal)
            } else {
                false
            }

            if (sameDay) {
                // A message from today shows only the time, such as 14:05.
                dateText.text = DateUtils.formatDate(lastMessage.createdAt, "HH:mm")
            } else {
                val isYesterday = lastMessage.createdAt?.let {
                    // Yesterday is found by subtracting one day from now and comparing year and
                    // day-of-year; on the first day of a year this gives the last day of the year
                    // before, so the year check still matches.
                    val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
                    val date = DateUtils.parseDate(it)
                    if (date != null) {
                        val dateCal = Calendar.getInstance().apply { time = date }
                        yesterday.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) &&
                                yesterday.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR)
                    } else false
                } ?: false

                if (isYesterday) {
                    dateText.text = adapter.activity.getString(R.string.norrorex_yesterday)
                } else {
                    // Older messages show the day, the month and a two-digit year, separated by
                    // slashes.
                    dateText.text = DateUtils.formatDate(lastMessage.createdAt, "dd/MM/yy")
                }
            }
        } else {
            dateText.text = ""
        }


        if (!professional.isAvailable) unavailableIcon.visibility = View.VISIBLE
        else unavailableIcon.visibility = View.INVISIBLE

        // Each bind replaces the click listeners, so a click always sends the professional that
        // was bound last.
        itemView.setOnClickListener {
            adapter.selectProfessionalSubject.onNext(professional)
        }

        // The hash is read once here, and the avatar click sends that value to viewCardSubject.
        val hash = professional.hash
        avatarImage.setOnClickListener {
            adapter.viewCardSubject.onNext(hash)
        }
    }
}
