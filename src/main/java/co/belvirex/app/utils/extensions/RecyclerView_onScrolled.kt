/*
 * Lets callers attach scroll handling as a lambda by passing it to ScrollListener and adding that
 * listener to the RecyclerView.
 */
package co.belvirex.app.utils.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.onScrolled(callback: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) {
    addOnScrollListener(ScrollListener(callback))
}
