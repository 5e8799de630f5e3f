// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.CustomViewsKt and
// $$Anko$Factories$CustomViews, with the members the app calls (verticalLayout, VERTICAL_LAYOUT_FACTORY), written
// from its callers.
package org.jetbrains.anko

import android.content.Context
import android.view.ViewManager
import android.widget.LinearLayout
import org.jetbrains.anko.custom.ankoView

object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY: (Context) -> _LinearLayout = { ctx ->
        _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
    }
}

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, 0, init)
