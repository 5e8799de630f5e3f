// Stands in for Anko's design module (org.jetbrains.anko.design, not served), built on com.google.android.material:
// org.jetbrains.anko.design.DesignViewsKt, $$Anko$Factories$DesignView and $$Anko$Factories$DesignViewGroup, with
// the members the app calls (coordinatorLayout, appBarLayout, floatingActionButton, tabLayout; the
// TEXT_INPUT_EDIT_TEXT, APP_BAR_LAYOUT, COORDINATOR_LAYOUT and TEXT_INPUT_LAYOUT factories), written from its callers.
package org.jetbrains.anko.design

import android.content.Context
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.custom.ankoView

object `$$Anko$Factories$DesignView` {
    val TEXT_INPUT_EDIT_TEXT: (Context) -> TextInputEditText = { ctx -> TextInputEditText(ctx) }
}

object `$$Anko$Factories$DesignViewGroup` {
    val APP_BAR_LAYOUT: (Context) -> _AppBarLayout = { ctx -> _AppBarLayout(ctx) }
    val COORDINATOR_LAYOUT: (Context) -> _CoordinatorLayout = { ctx -> _CoordinatorLayout(ctx) }
    val TEXT_INPUT_LAYOUT: (Context) -> _TextInputLayout = { ctx -> _TextInputLayout(ctx) }
}

inline fun ViewManager.coordinatorLayout(init: _CoordinatorLayout.() -> Unit): CoordinatorLayout =
    ankoView(`$$Anko$Factories$DesignViewGroup`.COORDINATOR_LAYOUT, 0, init)

inline fun ViewManager.appBarLayout(init: _AppBarLayout.() -> Unit): AppBarLayout =
    ankoView(`$$Anko$Factories$DesignViewGroup`.APP_BAR_LAYOUT, 0, init)

inline fun ViewManager.floatingActionButton(init: FloatingActionButton.() -> Unit): FloatingActionButton =
    ankoView({ ctx -> FloatingActionButton(ctx) }, 0, init)

inline fun ViewManager.tabLayout(init: TabLayout.() -> Unit): TabLayout =
    ankoView({ ctx -> TabLayout(ctx) }, 0, init)
