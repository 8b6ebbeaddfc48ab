/*
 * Contract for loading tags, optionally restricted to given IDs.
 */
package com.norrorex.blog.repositories

import com.norrorex.blog.models.Tag

import io.reactivex.Single

interface TagsRepository {

    fun getTags(tagsIds: String? = null, lang: String? = null): Single<List<Tag>>

}
