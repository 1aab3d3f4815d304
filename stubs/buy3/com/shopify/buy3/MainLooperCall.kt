// Stand-in for Shopify's Mobile Buy SDK (com.shopify.buy3): what its calls share, a result handed
// to the callback on the Android main looper unless the call was cancelled first.
package com.shopify.buy3

import android.os.Handler
import android.os.Looper

abstract class MainLooperCall<R> internal constructor(private val work: () -> R) {
    @Volatile
    var isCanceled = false
        private set

    /** Does the work at once (it needs no network); the callback runs later on the main looper. */
    fun enqueue(callback: (R) -> Unit) {
        // The work runs here on the caller's thread, unlike the SDK, which makes its request in
        // the background.
        val result = work()
        Handler(Looper.getMainLooper()).post {
            if (!isCanceled) callback(result)
        }
    }

    fun cancel() {
        isCanceled = true
    }
}
