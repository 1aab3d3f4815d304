package co.belvirex.app.utils.helpers

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-off events: every observer gets each value set after it started observing
 * exactly once, and never a value set before (so a new observer does not replay an old event).
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Counts every setValue; an observer fires only for a version newer than the last one it saw.
     */
    private var version = 0

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OnceObserver(observer))
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(OnceObserver(observer))
    }

    @MainThread
    override fun setValue(value: T?) {
        // Raised before super.setValue, so observers notified in that call already see the new
        // version.
        version++
        super.setValue(value)
    }

    /**
     * Fires an event that carries no value, as for SingleLiveEvent<Unit>.
     */
    @MainThread
    fun call() {
        value = null
    }

    /**
     * Equal to the observer it wraps, so removeObserver(observer) finds the wrapper.
     */
    private inner class OnceObserver(val observer: Observer<in T>) : Observer<T> {
        /**
         * Starts at the version current when observing begins, so a value set earlier is skipped.
         */
        private var seenVersion = version

        override fun onChanged(value: T) {
            if (seenVersion < version) {
                seenVersion = version
                observer.onChanged(value)
            }
        }

        override fun equals(other: Any?) =
            other === observer || (other is SingleLiveEvent<*>.OnceObserver && other.observer === observer)

        override fun hashCode() = observer.hashCode()
    }
}
