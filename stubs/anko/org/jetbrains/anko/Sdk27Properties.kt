// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.Sdk27PropertiesKt, with the members the
// app calls (backgroundColor, imageResource, textColor, textResource), written from its callers.
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

/** Sets the background to a colour; write-only. */
var View.backgroundColor: Int
    get() = AnkoInternals.noGetter()
    set(value) = setBackgroundColor(value)

/** Sets the image to a drawable resource; write-only. */
var ImageView.imageResource: Int
    get() = AnkoInternals.noGetter()
    set(value) = setImageResource(value)

/** Sets the text colour; write-only. */
var TextView.textColor: Int
    get() = AnkoInternals.noGetter()
    set(value) = setTextColor(value)

/** Sets the text to a string resource; write-only. */
var TextView.textResource: Int
    get() = AnkoInternals.noGetter()
    set(value) = setText(value)
