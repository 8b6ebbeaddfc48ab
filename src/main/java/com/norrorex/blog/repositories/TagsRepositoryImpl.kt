/*
 * Loads every tag by following the API's pagination to the end and maps each entity to a Tag
 * model.
 */
package com.norrorex.blog.repositories

import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.models.Tag
import com.norrorex.blog.webservices.endpoints.WordPressApi
import com.norrorex.blog.webservices.entities.TagEntity

import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

internal class TagsRepositoryImpl(
        private val wordPressApi: WordPressApi,
        private val mapper: Entity2ModelMapper<TagEntity, Tag>
) : TagsRepository {

    override fun getTags(tagsIds: String?, lang: String?) =
        getPaginatedTags(tagsIds = tagsIds, lang = lang)
                .map { tagsEntity -> tagsEntity.map(mapper::fromEntity) }

    /**
     * Fetches one page and, if the response names a next page, recursively fetches from there and
     * concatenates, so page 1's tags come first; the chain of requests is as long as the page
     * count, and any failed page fails the whole result.
     */
    private fun getPaginatedTags(page: Int = 1, tagsIds: String? = null, lang: String? = null): Single<List<TagEntity>> =
            wordPressApi
                    .getTagsList(page = page, include = tagsIds, lang = lang)
                    .flatMap {
                        if (it.meta.nextPage == null) {
                            Single.just(it.data)
                        } else {
                            Single.just(it.data).zipWith(getPaginatedTags(it.meta.nextPage!!, tagsIds = tagsIds, lang = lang)) { tags1, tags2 ->
                                tags1 + tags2
                            }
                        }
                    }

}
