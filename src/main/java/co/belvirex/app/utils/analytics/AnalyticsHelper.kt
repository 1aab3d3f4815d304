package co.belvirex.app.utils.analytics

import android.util.Log

/**
 * The app has no analytics service, so events are written to the log.
 */
object AnalyticsHelper {
    private const val TAG = "Analytics"

    /**
     * Only logs; no stored user data is removed here.
     */
    fun clearUserData() {
        Log.i(TAG, "user data cleared")
    }

    fun logLoggedOut() {
        Log.i(TAG, "event: logged_out")
    }
}
