package co.belvirex.app.analytics.enums

/**
 * How the app was opened.
 */
enum class AppLauncherSourceType {
    /**
     * Opened from the home screen icon, with no notification or link.
     */
    LAUNCHER,
    PUSH_NOTIFICATION,
    DEEP_LINK
}
