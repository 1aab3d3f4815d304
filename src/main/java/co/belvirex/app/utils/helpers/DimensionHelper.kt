package co.belvirex.app.utils.helpers

import android.content.Context

object DimensionHelper {
    /**
     * Scales by the screen density, e.g. 24 dp is 72 px at a density of 3.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        // The result is not rounded; callers that need whole pixels round it themselves.
        return dp * context.resources.displayMetrics.density
    }
}
