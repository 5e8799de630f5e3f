// Stands in for Anko's support-v4 commons (org.jetbrains.anko.support.v4, not served), for androidx fragments:
// org.jetbrains.anko.support.v4.SupportKt, with the members the app calls (UI, withArguments), written from its
// callers.
package org.jetbrains.anko.support.v4

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoContextImpl

/** Builds a view for this fragment with its context; the result's `view` is the root that [init] added. */
inline fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> {
    val ui = AnkoContextImpl<Fragment>(requireContext(), this, false)
    ui.init()
    return ui
}

/** Sets this fragment's arguments to a bundle of [params] and returns the fragment. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
