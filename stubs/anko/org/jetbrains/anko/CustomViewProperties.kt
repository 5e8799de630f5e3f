// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.CustomViewPropertiesKt, with the members
// the app calls (padding, horizontalPadding, verticalPadding, paddingHorizontal, paddingVertical, leftPadding,
// topPadding, rightPadding, bottomPadding, backgroundColorResource, textColorResource), written from its callers.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.jetbrains.anko.internals.AnkoInternals

/** Sets all four paddings; write-only. */
var View.padding: Int
    get() = AnkoInternals.noGetter()
    set(value) = setPadding(value, value, value, value)

/** Sets the left and right paddings; write-only. */
var View.horizontalPadding: Int
    get() = AnkoInternals.noGetter()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

/** Sets the top and bottom paddings; write-only. */
var View.verticalPadding: Int
    get() = AnkoInternals.noGetter()
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

/** Same as [horizontalPadding]. */
var View.paddingHorizontal: Int
    get() = AnkoInternals.noGetter()
    set(value) {
        horizontalPadding = value
    }

/** Same as [verticalPadding]. */
var View.paddingVertical: Int
    get() = AnkoInternals.noGetter()
    set(value) {
        verticalPadding = value
    }

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

/** Sets the background to the colour resource [value]; write-only. */
var View.backgroundColorResource: Int
    get() = AnkoInternals.noGetter()
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))

/** Sets the text colour to the colour resource [value]; write-only. */
var TextView.textColorResource: Int
    get() = AnkoInternals.noGetter()
    set(value) = setTextColor(ContextCompat.getColor(context, value))
