/*
 * Lets callers stop a Retrofit request through CancellableRequest without seeing Retrofit types.
 */
package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import retrofit2.Call

/**
 * Cancels a Retrofit call.
 */
class CancellableCallAdapter<T>(private val call: Call<T>) : CancellableRequest {

    override fun cancel() {
        call.cancel()
    }
}
