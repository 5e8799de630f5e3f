package app.epoxy

import android.view.View
import android.view.ViewGroup
import app.ui.base.LazyContextView
import com.airbnb.epoxy.t_2
import cz.jalvanix.websupervisor4.R
import util.DimenUtils
import viewutil.NumberUtils

/**
 * EpoxyModel keeping its [LazyContextView] in the view's tag.
 * A [kind] other than 0 builds a plain one-dp divider view instead.
 */
abstract class EpoxyViewModel(@JvmField val kind: Int) : t_2<View>() {
    /**
     * Only kind 0 views carry a holder in the tag, set in j; divider views have nothing to bind.
     */
    override fun g(view: View) {
        when (kind) {
            0 -> {
                val holder = view.getTag(R.id.epoxy_view_layout) as LazyContextView
                bindHolder(holder)
            }
            else -> {
            }
        }
    }

    /**
     * For kind 0 the holder is stored under R.id.epoxy_view_layout so that g and bindView can get
     * it back from the view.
     */
    override fun j(group: ViewGroup): View {
        when (kind) {
            0 -> {
                val holder = createHolder(group)
                val view = holder.view
                view.setTag(R.id.epoxy_view_layout, holder)
                return view
            }
            else -> {
                val context = group.context
                val view = View(context)
                // The divider is one dp tall, converted to pixels for the screen density, and
                // spans the full width.
                val height = DimenUtils.dpToPx(view.context, 1)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                NumberUtils.setBackgroundColorRes(view, R.color.divider)
                return view
            }
        }
    }

    abstract fun bindHolder(holder: LazyContextView)

    abstract fun createHolder(parent: ViewGroup): LazyContextView

    /**
     * Valid only for kind 0 views; any other view has no tag, and the cast then throws.
     */
    open fun bindView(v: View) {
        val holder = v.getTag(R.id.epoxy_view_layout) as LazyContextView
        onBindHolder(holder)
    }

    open fun onBindHolder(holder: LazyContextView) {
        /* do nothing */
    }
}
