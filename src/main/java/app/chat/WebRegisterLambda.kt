/*
 * Defers a webRegister call with six fixed strings until it is invoked.
 */
package app.chat

class WebRegisterLambda(private val apiClient: ApiClient4, private val first: String, private val second: String, private val third: String, private val fourth: String, private val fifth: String, private val sixth: String): () -> Any? {

        override fun invoke(): Any?{

            // Only three arguments are normalized: "1234 5678" becomes "12345678", "ab/cd" becomes
            // "abcd", and the sixth is trimmed.
            return  apiClient.api.webRegister(first, second, third, fourth.replace(" ", ""), fifth.replace("/", ""), sixth.trim())
        }
    }
