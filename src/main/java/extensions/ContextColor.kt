package extensions

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour [id] resolved with this view's context. */
fun View.contextColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
