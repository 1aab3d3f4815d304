/*
 * Extension helpers that fetch a ViewModel scoped to an activity and register LiveData observers
 * bound to the activity's lifecycle, each taking a pair of source and handler.
 */
package co.belvirex.app.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> AppCompatActivity.getViewModel() =
    ViewModelProvider(this).get(T::class.java)

fun <T> AppCompatActivity.setupObserver(pair: Pair<LiveData<T>, (T) -> Unit>) {
    pair.first.observe(this, Observer {
        // Null emissions are skipped here, whereas setupNullableObserver forwards them and
        // setupSingleEventObserver ignores the value entirely.
        it?.let(pair.second)
    })
}

fun <T> AppCompatActivity.setupNullableObserver(pair: Pair<LiveData<T>, (T) -> Unit>) {
    pair.first.observe(this, Observer {
        pair.second(it)
    })
}

fun AppCompatActivity.setupSingleEventObserver(pair: Pair<MutableLiveData<Unit>, () -> Unit>) {
    pair.first.observe(this, Observer {
        pair.second()
    })
}
