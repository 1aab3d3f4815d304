/*
 * Resolves a color resource id to a packed color int through ContextCompat.
 */
package co.belvirex.app.utils.extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getCompatColor(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)
