package co.belvirex.app.utils.strategyPatterns

import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest

/**
 * A handle whose target can be swapped as a request moves from one stage to the next; cancel
 * stops whichever stage is current.
 */
class CancellableRequestStrategy(var cancellableRequest: CancellableRequest?) : CancellableRequest {

    /**
     * Cancels only the stage set at that moment; does nothing while none is set.
     */
    override fun cancel() {
        cancellableRequest?.cancel()
    }
}
