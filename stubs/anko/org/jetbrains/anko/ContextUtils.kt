// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.ContextUtilsKt, with the member the app
// calls (View.find), written from its callers.
package org.jetbrains.anko

import android.view.View

/** The view with [id] under this one; throws when there is none or it is not a [T]. */
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T
