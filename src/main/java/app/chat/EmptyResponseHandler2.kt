package app.chat

import okhttp3.ResponseBody

// Ignores the response body.
internal object EmptyResponseHandler2 : (ResponseBody) -> Unit by {}
