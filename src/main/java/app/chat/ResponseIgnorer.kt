/*
 * Success callback that discards the response body it receives.
 */
package app.chat

import okhttp3.ResponseBody

class ResponseIgnorer : (ResponseBody) -> Unit {
    operator override fun invoke(response: ResponseBody) {}
}
