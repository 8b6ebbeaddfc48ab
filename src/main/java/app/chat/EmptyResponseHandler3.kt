package app.chat

import okhttp3.ResponseBody

// Ignores the response body.
internal object EmptyResponseHandler3 : (ResponseBody) -> Unit by {}
