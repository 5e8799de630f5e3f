// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.CustomLayoutPropertiesKt, with the members
// the app calls (matchParent, wrapContent, margin), written from its callers.
package org.jetbrains.anko

import android.view.ViewGroup
import org.jetbrains.anko.internals.AnkoInternals

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Sets all four margins; write-only. */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = AnkoInternals.noGetter()
    set(value) {
        leftMargin = value
        topMargin = value
        rightMargin = value
        bottomMargin = value
    }
