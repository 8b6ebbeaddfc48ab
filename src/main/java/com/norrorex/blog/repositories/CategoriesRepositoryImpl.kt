/*
 * Loads every page of categories from the WordPress API, one request per page, until the response
 * meta reports no next page. The raw entities from all pages are joined in page order and then
 * converted to models through the injected mapper.
 */
package com.norrorex.blog.repositories

import com.norrorex.blog.models.Category
import com.norrorex.blog.models.Entity2ModelMapper
import com.norrorex.blog.webservices.endpoints.WordPressApi
import com.norrorex.blog.webservices.entities.CategoryEntity

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class CategoriesRepositoryImpl(
    private val wordPressApi: WordPressApi,
    private val mapper: Entity2ModelMapper<CategoryEntity, Category>
): CategoriesRepository {

    override fun getCategories(categoriesIds: String?, lang: String?): Single<List<Category>> {
        return getPaginatedCategories(categoriesIds = categoriesIds, lang = lang)
            .map { it.map(mapper::fromEntity) }
    }

    private fun getPaginatedCategories(
        page: Int = 1, categoriesIds: String? = null, lang: String? = null
    ): Single<List<CategoryEntity>> {
        return wordPressApi.getCategoriesList(
            page = page,
            categories = categoriesIds,
            lang = lang
        ).flatMap { response ->
            val nextPage = response.meta.nextPage
            if (nextPage == null) {
                Single.just(response.data)
            } else {
                // Each page request starts only after the previous response arrives, and if any
                // page fails, the whole result fails. For example, pages [a,b] and then [c] give
                // [a,b,c].
                Single.just(response.data).zipWith(
                    getPaginatedCategories(nextPage, categoriesIds, lang),
                    BiFunction { list, list2 -> list + list2 }
                )
            }
        }
    }
}
