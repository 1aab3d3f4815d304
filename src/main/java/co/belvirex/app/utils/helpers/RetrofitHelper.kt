package co.belvirex.app.utils.helpers

import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    /**
     * A Retrofit with the Gson converter whose client adds every header pair to each request.
     */
    fun createClient(baseUrl: String, headers: List<Pair<String, String>> = listOf()): Retrofit {
        // Builds a new OkHttpClient on every call, each with its own connection pool.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // header replaces any value the request already has for that name.
                headers.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

/**
 * Enqueues the call: a successful reply's body goes to success; a failure, an unsuccessful reply
 * or an empty body goes to failure.
 */
fun <T> Call<T>.runCall(success: (T) -> Unit, failure: (Throwable?) -> Unit): Call<T> {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A 2xx reply with a null body is also reported as a failure.
            if (response.isSuccessful && body != null) success(body) else failure(Exception(errorMessage(response)))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            failure(t)
        }
    })
    // Returned so the caller can cancel the enqueued call.
    return this
}

fun <T> runService(apiCall: Call<T>, success: (T) -> Unit, error: ((Throwable) -> Unit)? = null) {
    // runCall's failure type allows null; a null is replaced by a generic exception.
    apiCall.runCall(success) { error?.invoke(it ?: Exception("Request failed")) }
}

/**
 * The server's "error" when the body is JSON carrying one, else the HTTP message.
 */
private fun errorMessage(response: Response<*>): String {
    val serverError = try {
        // The error body can be read only once. Text that is not JSON, not an object, or has a
        // non-string error throws, and the code falls back.
        response.errorBody()?.string()?.let { JsonParser.parseString(it).asJsonObject.get("error")?.asString }
    } catch (e: Exception) {
        null
    }
    // An empty reason phrase, as HTTP/2 replies have, gives e.g. "HTTP 404".
    return serverError ?: response.message().ifBlank { "HTTP ${response.code()}" }
}
