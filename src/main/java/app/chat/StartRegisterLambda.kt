/*
 * Wraps a startRegister call with a fixed request and token, so the call runs only when invoked
 * and returns its raw result.
 */
package app.chat

import com.norrorex.chat.data.entities.StartRegisterCreditCardRequest

class StartRegisterLambda(private val apiClient: ApiClient4, private val request: StartRegisterCreditCardRequest, private val token: String): () -> Any? {

        override fun invoke(): Any?{

            return  apiClient.api.startRegister(request, token)
        }
    }
