package extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The drawable [id] from the view's context; null when it cannot be loaded.
 */
fun View.contextDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
