/*
 * Takes a response body and does nothing with it.
 */
package app.chat

import okhttp3.ResponseBody

internal object ResponseBodyDiscardLambda : (ResponseBody) -> Unit {
    override operator fun invoke(p1: ResponseBody) {
        //Nothing to do
    }
}
