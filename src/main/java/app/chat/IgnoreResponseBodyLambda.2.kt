package app.chat

import okhttp3.ResponseBody

/** Ignores the response body. */
object IgnoreResponseBodyLambda : (ResponseBody) -> Unit {

    /**
     * The body is neither read nor closed here.
     */
    override fun invoke(p1: ResponseBody) = Unit
}
