// Stands in for Anko's design module (org.jetbrains.anko.design, not served): the DSL layouts _AppBarLayout,
// _CoordinatorLayout and _TextInputLayout, with the members the app calls (the (Context) constructor; lparams on
// the app bar and coordinator layouts), written from their callers.
package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.wrapContent

open class _AppBarLayout(ctx: Context) : AppBarLayout(ctx) {
    /** Gives this child AppBarLayout.LayoutParams of [width] x [height], set up by [init]. */
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: AppBarLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = AppBarLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _CoordinatorLayout(ctx: Context) : CoordinatorLayout(ctx) {
    /** Gives this child CoordinatorLayout.LayoutParams of [width] x [height], set up by [init]. */
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: CoordinatorLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = CoordinatorLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _TextInputLayout(ctx: Context) : TextInputLayout(ctx)
