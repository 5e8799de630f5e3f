// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.DimensionsKt, with the members the app
// calls (dip on a Context and on a View), written from its callers.
package org.jetbrains.anko

import android.content.Context
import android.view.View

/** [value] density-independent pixels in pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** [value] density-independent pixels in pixels, by this view's context. */
fun View.dip(value: Int): Int = context.dip(value)
