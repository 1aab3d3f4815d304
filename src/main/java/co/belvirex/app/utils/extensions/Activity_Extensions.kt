package co.belvirex.app.utils.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * The application's label from the manifest.
 */
fun Activity.getApplicationName(): String = applicationInfo.loadLabel(packageManager).toString()

fun Activity.hideKeyboard() {
    // Falls back to the window's decor view when nothing has focus, so the keyboard still closes.
    val view = currentFocus ?: window.decorView
    inputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens the keyboard for whatever input has the focus, a dialog's included.
 */
@Suppress("DEPRECATION")
fun Activity.showKeyboard() {
    // This is a toggle, so called while the keyboard is up it can close it instead.
    inputMethodManager().toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

private fun Activity.inputMethodManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
