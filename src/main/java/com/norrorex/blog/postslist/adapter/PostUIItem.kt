/*
 * Holds one blog post as a list row that reports the POST view type, so PostsAdapter sends it to
 * the post delegate, and that can be written to and rebuilt from a Parcel. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order with matching calls, or a
 * rebuilt item gets its values shifted.
 */
package com.norrorex.blog.postslist.adapter

import android.os.Parcel
import android.os.Parcelable
import com.norrorex.blog.commons.adapter.ViewType

data class PostUIItem(
    val id: Int,
    val title: String,
    val excerpt: String,
    val content: String,
    val link: String,
    val date: String,
    val featuredMediaUrl: String?,
    val tags: List<String>?,
    val categories: List<String>?,
    val commentsCount: Int
) : ViewType, Parcelable {
    override fun getViewType(): Int = POST

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PostUIItem> = object : Parcelable.Creator<PostUIItem> {
            override fun createFromParcel(parcel: Parcel): PostUIItem {
                return PostUIItem(parcel)
            }

            override fun newArray(size: Int): Array<PostUIItem?> {
                return arrayOfNulls<PostUIItem>(size)
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the five `!!` reads throw
     * if a null string was written, while featuredMediaUrl, tags and categories may come back
     * null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(title)
            writeString(excerpt)
            writeString(content)
            writeString(link)
            writeString(date)
            writeString(featuredMediaUrl)
            // writeStringList records a null list as null, so createStringArrayList returns null
            // rather than an empty list.
            writeStringList(tags)
            writeStringList(categories)
            writeInt(commentsCount)
        }
    }
}
