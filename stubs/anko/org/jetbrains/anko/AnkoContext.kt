// Stands in for Anko (org.jetbrains.anko, not served): AnkoContext, AnkoContextImpl and AnkoComponent, with the
// members the app calls (ctx, owner, view, addView; new AnkoContextImpl(ctx, owner, setContentView);
// createView(ui)), written from its callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** A [ViewManager] that holds one root view built for [owner] with [ctx]. */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View
}

/** Builds its view from an [AnkoContext]. */
interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

/** Collects one root view; with [setContentView] it also becomes the content of the activity behind [ctx]. */
open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var root: View? = null

    override val view: View
        get() = root ?: throw IllegalStateException("No view was added to this AnkoContext")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (root != null) throw IllegalStateException("This AnkoContext already holds a view")
        root = view
        if (setContentView) {
            var context = ctx
            while (context !is Activity) {
                context = (context as? ContextWrapper)?.baseContext
                    ?: throw IllegalStateException("$ctx is not an Activity: can't set its content view")
            }
            context.setContentView(view)
        }
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) =
        throw UnsupportedOperationException("AnkoContext can't update a view's layout")

    override fun removeView(view: View) = throw UnsupportedOperationException("AnkoContext can't remove a view")
}
