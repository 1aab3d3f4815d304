package co.belvirex.app.utils.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes every scroll with its horizontal and vertical distance to the callback.
 */
class ScrollListener(
    private val callback: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * Called after a scroll; dx and dy are both 0 when a layout pass changes the visible range.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        callback(recyclerView, dx, dy)
    }
}
