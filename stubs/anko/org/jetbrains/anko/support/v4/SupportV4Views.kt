// Stands in for Anko's support-v4 module (org.jetbrains.anko.support.v4, not served), built on androidx:
// org.jetbrains.anko.support.v4.SupportV4ViewsKt, $$Anko$Factories$SupportV4ViewGroup and _NestedScrollView, with
// the members the app calls (swipeRefreshLayout, viewPager, nestedScrollView on a Context; NESTED_SCROLL_VIEW),
// written from its callers.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.ViewManager
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.custom.ankoView

open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx)

object `$$Anko$Factories$SupportV4ViewGroup` {
    val NESTED_SCROLL_VIEW: (Context) -> _NestedScrollView = { ctx -> _NestedScrollView(ctx) }
}

inline fun ViewManager.swipeRefreshLayout(init: SwipeRefreshLayout.() -> Unit): SwipeRefreshLayout =
    ankoView({ ctx -> SwipeRefreshLayout(ctx) }, 0, init)

inline fun ViewManager.viewPager(init: ViewPager.() -> Unit): ViewPager =
    ankoView({ ctx -> ViewPager(ctx) }, 0, init)

/** A scroll view with no parent, built with this context and set up by [init]. */
inline fun Context.nestedScrollView(init: _NestedScrollView.() -> Unit): NestedScrollView =
    ankoView(`$$Anko$Factories$SupportV4ViewGroup`.NESTED_SCROLL_VIEW, 0, init)
