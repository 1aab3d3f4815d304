package co.belvirex.app.utils.extensions

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import co.belvirex.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Shows the placeholder (the app's plain one when none is given) and loads the url over it. The
 * placeholder stays when the url is null or the load fails.
 */
fun ImageView.setUrlWithOwner(activity: Activity, url: String?, @DrawableRes placeholder: Int? = null) {
    // Set before the destroyed check, so the view never keeps an older image.
    val placeholderRes = placeholder ?: R.drawable.placeholder
    setImageResource(placeholderRes)
    // Glide refuses to start a load for a destroyed activity. As a Context, an AppCompat activity
    // still binds the load to its lifecycle (Glide's with(Activity) is deprecated).
    if (activity.isDestroyed) return
    Glide.with(activity as Context)
        .load(url)
        .placeholder(placeholderRes)
        .error(placeholderRes)
        .fallback(placeholderRes)
        .into(this)
}

/**
 * Sets no placeholder of its own: what the view shows stays while the url loads and when it fails.
 */
fun ImageView.setUrlWithOwnerNoPlaceholder(glide: RequestManager, url: String) {
    // The drawable is read at call time, and Glide keeps that object as both placeholder and error
    // image.
    glide.load(url).placeholder(drawable).error(drawable).into(this)
}
