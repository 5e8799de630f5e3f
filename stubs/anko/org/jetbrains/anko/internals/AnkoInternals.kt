// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.internals.AnkoInternals, with the members
// the app calls (getContext, addView, initiateView, wrapContextIfNeeded), written from its callers.
package org.jetbrains.anko.internals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper
import org.jetbrains.anko.AnkoContext

object AnkoInternals {
    /** The context that views added to [manager] are built with. */
    @JvmStatic
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw IllegalArgumentException("$manager is neither a ViewGroup nor an AnkoContext")
    }

    /** Adds [view] to [manager], as the DSL's view builders do once the view is set up. */
    @JvmStatic
    fun <T : View> addView(manager: ViewManager, view: T) = when (manager) {
        is ViewGroup -> manager.addView(view)
        is AnkoContext<*> -> manager.addView(view, null)
        else -> throw IllegalArgumentException("$manager is neither a ViewGroup nor an AnkoContext")
    }

    /** [ctx] themed with [theme], or [ctx] itself when [theme] is 0 or already its theme. */
    @JvmStatic
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme == 0 || (ctx is ContextThemeWrapper && ctx.themeResId == theme)) ctx
        else ContextThemeWrapper(ctx, theme)

    /** A new [viewClass] built by its (Context) or (Context, AttributeSet) constructor. */
    @JvmStatic
    fun <T : View> initiateView(ctx: Context, viewClass: Class<T>): T {
        try {
            return viewClass.getConstructor(Context::class.java).newInstance(ctx)
        } catch (e: NoSuchMethodException) {
        }
        try {
            return viewClass.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(ctx, null)
        } catch (e: NoSuchMethodException) {
        }
        throw IllegalStateException("Can't initiate View of class ${viewClass.name}: no (Context) or (Context, AttributeSet) constructor")
    }

    /** What write-only DSL properties answer when read. */
    internal fun noGetter(): Nothing = throw UnsupportedOperationException("This property has no getter")
}
