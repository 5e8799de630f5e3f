package app.epoxy

import android.view.View
import android.view.ViewGroup
import app.ui.base.LazyContextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.jalvanix.websupervisor4.R
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip

/**
 * EpoxyModel keeping its [LazyContextView] in the view's tag.
 * A [kind] other than 0 builds a plain one-dp divider view instead.
 */
abstract class EpoxyViewModel(@JvmField val kind: Int) : EpoxyModelWithView<View>() {
    /**
     * Only kind 0 views carry a holder in the tag, set in buildView; divider views have nothing to bind.
     */
    override fun bind(view: View) {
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
     * For kind 0 the holder is stored under R.id.epoxy_view_layout so that bind and bindView can get
     * it back from the view.
     */
    override fun buildView(group: ViewGroup): View {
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
                val height = view.context.dip(1)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                view.backgroundColorResource = R.color.divider
                return view
            }
        }
    }

    abstract fun bindHolder(holder: LazyContextView)

    abstract fun createHolder(parent: ViewGroup): LazyContextView

    /**
     * Unbinding a kind 0 view hands its holder to onBindHolder, where a model drops its listeners.
     */
    override fun unbind(view: View) {
        if (kind == 0) {
            bindView(view)
        }
    }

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
