package co.belvirex.app.utils.adapterPatterns.cancellableRequest

/**
 * A running request that the caller may stop.
 */
interface CancellableRequest {
    /**
     * Where nothing was sent, implementations do nothing here.
     */
    fun cancel()
}
