package app.chat

import retrofit2.Call
import retrofit2.HttpException


/** Runs [onFailure] with the exception of a Failure, or [onSuccess] with the value of a Success. */
@Suppress("UNCHECKED_CAST")
fun <T> Outcome.handle(onFailure: (Exception) -> Unit, onSuccess: (T) -> Unit) = when (this) {
    is Failure -> onFailure(value as? Exception ?: Exception(value.toString()))
    is Success -> onSuccess(value as T)
}

fun <T> Outcome.then(onFailure: (Exception) -> Unit, onSuccess: (T) -> Unit) = handle(onFailure, onSuccess)

fun <T> Outcome.fold(onFailure: (Exception) -> Unit, onSuccess: (T) -> Unit) = handle(onFailure, onSuccess)

/** A Retrofit call, built by [call] only when the request runs. */
class ApiRequest(private val call: () -> Any?) {

    /** Executes the call on this thread; an error status or an exception becomes a Failure. */
    fun execute(): Outcome = try {
        val response = (call() as Call<*>).execute()
        if (response.isSuccessful) Success(response.body()) else Failure(HttpException(response))
    } catch (e: Exception) {
        Failure(e)
    }

    companion object {
        fun of(call: () -> Any?) = ApiRequest(call)
        fun run(call: () -> Any?) = ApiRequest(call).execute()
    }
}

object RequestFactory {
    fun create(call: () -> Any?) = ApiRequest(call)
}

/** Runs a request and maps its body; a mapper may answer an [Outcome] of its own. */
object RequestExecutor {
    @Suppress("UNCHECKED_CAST")
    fun <T> execute(request: ApiRequest, mapper: (T) -> Any?): Outcome = OutcomeMapper.map(request.execute(), mapper)

    fun <T> executeForResult(request: ApiRequest, mapper: (T) -> Any?): Outcome = execute(request, mapper)
}

object OutcomeMapper {
    @Suppress("UNCHECKED_CAST")
    fun <T> map(outcome: Outcome, mapper: (T) -> Any?): Outcome = outcome.flatMap {
        try {
            mapper(it as T).let { mapped -> mapped as? Outcome ?: Success(mapped) }
        } catch (e: Exception) {
            Failure(e)
        }
    }
}

/** Runs [program]'s call with this client and maps the body with [dataMapper]. */
fun <T> ApiClient.execute(program: () -> Any?, dataMapper: (T) -> Any?): Outcome = RequestExecutor.execute(ApiRequest.of(program), dataMapper)
