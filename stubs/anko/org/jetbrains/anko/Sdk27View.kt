// Stands in for Anko (org.jetbrains.anko, not served): the view factories $$Anko$Factories$Sdk27View and
// $$Anko$Factories$Sdk27ViewGroup, with the factories the app calls, written from its callers.
// From Java: `$$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(context)`.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Space
import android.widget.TextView

object `$$Anko$Factories$Sdk27View` {
    val VIEW: (Context) -> View = { ctx -> View(ctx) }
    val TEXT_VIEW: (Context) -> TextView = { ctx -> TextView(ctx) }
    val IMAGE_VIEW: (Context) -> ImageView = { ctx -> ImageView(ctx) }
    val BUTTON: (Context) -> Button = { ctx -> Button(ctx) }
    val EDIT_TEXT: (Context) -> EditText = { ctx -> EditText(ctx) }
    val PROGRESS_BAR: (Context) -> ProgressBar = { ctx -> ProgressBar(ctx) }
    val RADIO_BUTTON: (Context) -> RadioButton = { ctx -> RadioButton(ctx) }
    val CHECKED_TEXT_VIEW: (Context) -> CheckedTextView = { ctx -> CheckedTextView(ctx) }
    val SPACE: (Context) -> Space = { ctx -> Space(ctx) }
    val WEB_VIEW: (Context) -> WebView = { ctx -> WebView(ctx) }
}

object `$$Anko$Factories$Sdk27ViewGroup` {
    val LINEAR_LAYOUT: (Context) -> _LinearLayout = { ctx -> _LinearLayout(ctx) }
    val FRAME_LAYOUT: (Context) -> _FrameLayout = { ctx -> _FrameLayout(ctx) }
    val RELATIVE_LAYOUT: (Context) -> _RelativeLayout = { ctx -> _RelativeLayout(ctx) }
    val SCROLL_VIEW: (Context) -> _ScrollView = { ctx -> _ScrollView(ctx) }
}
