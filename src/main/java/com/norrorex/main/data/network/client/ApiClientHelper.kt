package com.norrorex.main.data.network.client

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrorex.main.data.di.Injector
import com.norrorex.main.data.entities.ResponseErrorBody
import com.norrorex.main.domain.Either
import com.norrorex.main.domain.flatMap
import com.norrorex.chat.domain.Failure
import java.util.Locale
import retrofit2.Call
import retrofit2.Response

// Runs the call synchronously and wraps the body or the mapped error in an Either.
fun<T> callHandler(callback: () -> Call<T>): Either<Failure, T?> {
    // Offline is checked first, so when there is no connection the callback is never invoked and
    // no request is built.
    return if(Injector.networkHandler.isConnected()) {
        try {
            val response: Response<T?> = callback.invoke().execute()
            // A success without a body, such as a 204, goes to Right with a null body.
            if(response.isSuccessful)
                Either.Right(response.body())
            else {
                Either.Left(mapError(response))
            }
        } catch (e: Throwable) {
            Either.Left(Failure(Failure.Type.UNKNOWN, e.message))
        }
    } else {
        Either.Left(Failure(Failure.Type.NETWORK, null))
    }
}

// callHandler puts null in Right for a success without a body; this narrows the type, counting a null body as a failure.
fun <T : Any> Either<Failure, T?>.nonNull(): Either<Failure, T> =
    flatMap { body -> body?.let { Either.right(it) } ?: Either.left(Failure(Failure.Type.UNKNOWN, null)) }

private fun<T> mapError(response: Response<T>): Failure {
    return try {
        val type = object : TypeToken<ResponseErrorBody?>() {}.type
        val errorResponse: ResponseErrorBody? = Gson().fromJson<ResponseErrorBody>(response.errorBody()?.charStream(), type)
        Failure(mapType(errorResponse?.error?.type), errorResponse?.error?.message)
    } catch(e: Exception) {
       Failure(Failure.Type.UNKNOWN, response.message())
    }
}

// Unknown or missing error types fall back to UNKNOWN.
private fun mapType(errorType: String?): Failure.Type {
    errorType?.let {
        try {
            // Locale.ROOT keeps uppercasing independent of the device locale, e.g. "network"
            // becomes NETWORK; an unmatched name throws and maps to UNKNOWN.
            return Failure.Type.valueOf(it.uppercase(Locale.ROOT))
        } catch (e: Exception) {
            return Failure.Type.UNKNOWN
        }
    }
    return Failure.Type.UNKNOWN
}
