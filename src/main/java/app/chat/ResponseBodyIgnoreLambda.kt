/*
 * Takes a response body and returns Unit without reading it.
 */
package app.chat

import okhttp3.ResponseBody

internal object ResponseBodyIgnoreLambda : (ResponseBody) -> Unit {
    override operator fun invoke(p: ResponseBody) = Unit
}
