/*
 * Contract for loading categories, optionally filtered by ids and language.
 */
package com.norrorex.blog.repositories

import com.norrorex.blog.models.Category

import io.reactivex.Single

interface CategoriesRepository {
    fun getCategories(categoriesIds: String? = null, lang: String? = null): Single<List<Category>>
}
