/*
 * Immutable settings for a dialog: message resource, optional background URL and a margin flag.
 */
package co.belvirex.app.utils.pokos

data class ImageWithMessageDialogData(
    val positiveMessageRes: Int,
    val backgroundUrl: String?,
    val addMargins: Boolean
)
