// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.Sdk27ViewsKt, the view builders the app
// calls (textView, textView(text), imageView, progressBar, linearLayout, frameLayout), written from its callers.
package org.jetbrains.anko

import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView =
    ankoView(`$$Anko$Factories$Sdk27View`.TEXT_VIEW, 0, init)

inline fun ViewManager.textView(text: Int, init: TextView.() -> Unit): TextView =
    ankoView(`$$Anko$Factories$Sdk27View`.TEXT_VIEW, 0) {
        // The text is set before init runs, so a text that init sets wins. Anko runs init first
        // and then sets the text.
        setText(text)
        init()
    }

inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView =
    ankoView(`$$Anko$Factories$Sdk27View`.IMAGE_VIEW, 0, init)

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit): ProgressBar =
    ankoView(`$$Anko$Factories$Sdk27View`.PROGRESS_BAR, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.LINEAR_LAYOUT, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT, 0, init)
