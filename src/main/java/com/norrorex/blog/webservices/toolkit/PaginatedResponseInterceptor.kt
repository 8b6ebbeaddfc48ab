package com.norrorex.blog.webservices.toolkit

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Wraps a list response (a JSON array) as {"data": [...], "meta": {...}}, the shape of the
 * *ListResponse entities. meta comes from the X-WP-Total / X-WP-TotalPages headers and the
 * request's page and per_page parameters (1 and 10 when absent); next_page and prev_page are null
 * on the last and first page. Errors and non-array bodies pass through unchanged.
 */
class PaginatedResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = response.body ?: return response
        if (!response.isSuccessful) return response

        val text = body.string()
        if (!text.trimStart().startsWith("[")) {
            return response.newBuilder().body(text.toResponseBody(body.contentType())).build()
        }

        val page = request.url.queryParameter("page")?.toIntOrNull() ?: 1
        val perPage = request.url.queryParameter("per_page")?.toIntOrNull() ?: DEFAULT_PER_PAGE
        val total = response.header(HEADER_TOTAL)?.toIntOrNull() ?: 0
        val pages = response.header(HEADER_TOTAL_PAGES)?.toIntOrNull() ?: 0
        val nextPage = if (page < pages) page + 1 else null
        val prevPage = if (page > 1) page - 1 else null
        val nextPerPage = nextPage?.let { minOf(perPage, total - page * perPage) }
        val prevPerPage = prevPage?.let { perPage }

        val meta = "{\"total_items\":$total,\"total_pages\":$pages,\"next_page\":$nextPage," +
                "\"next_per_page\":$nextPerPage,\"prev_page\":$prevPage,\"prev_per_page\":$prevPerPage}"
        return response.newBuilder()
            .body("{\"data\":$text,\"meta\":$meta}".toResponseBody(body.contentType()))
            .build()
    }

    private companion object {
        const val HEADER_TOTAL = "X-WP-Total"
        const val HEADER_TOTAL_PAGES = "X-WP-TotalPages"
        const val DEFAULT_PER_PAGE = 10
    }
}
