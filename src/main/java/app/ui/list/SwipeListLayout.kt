/*
 * Builds a list view that layers a SwipeRefreshLayout holding a RecyclerView, an empty-state view
 * and a centred progress bar in one frame. createView applies the constructor options once:
 * refresh is enabled only when onRefresh is given, and it also wires item clicks, scroll listeners
 * and an end-of-list callback. The empty view and the progress bar both start gone. Callers then
 * switch them with setEmptyVisible and setLoading. Every lateinit view is set inside createView,
 * so these methods and accessors work only after the view is built.
 */
package app.ui.list

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.LazyContextView
import app.util.UiHelpers
import com.airbnb.epoxy.EpoxyRecyclerView
import cz.jalvanix.websupervisor4.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class SwipeListLayout(
    parent: ViewGroup,
    private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(parent.context),
    private val useEpoxy: Boolean = false,
    private val adapter: RecyclerView.Adapter<*>? = null,
    private val scrollListener: RecyclerView.OnScrollListener? = null,
    @StringRes private val emptyTextRes: Int? = null,
    @LayoutRes private val layoutRes: Int? = null,
    private val onEndReached: (() -> Unit)? = null,
    private val onPageSelected: ((position: Int) -> Unit)? = null,
    private val onRefresh: (() -> Unit)? = null
) : LazyContextView(parent) {
    
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        frameLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            
            content = frameLayout {
                swipeRefreshLayout = swipeRefreshLayout {
                    // With no callback, the pull gesture is disabled, so pulling down does
                    // nothing.
                    isEnabled = onRefresh != null
                    onRefresh?.let { refresh -> setOnRefreshListener { refresh() } }
                    
                    // EpoxyRecyclerView is a RecyclerView subclass, so the setup below applies to
                    // either choice.
                    recyclerView = if (useEpoxy) customView<EpoxyRecyclerView> {} else recyclerView()
                    recyclerView.apply {
                        id = R.id.list
                        setLayoutManager(this@SwipeListLayout.layoutManager)
                        // With padding added later, items can still draw into the padded area
                        // while scrolling.
                        clipToPadding = false
                        setAdapter(this@SwipeListLayout.adapter)
                        onPageSelected?.let { UiHelpers.setOnItemClick(this, it) }
                        scrollListener?.let { addOnScrollListener(it) }
                        onEndReached?.let { endReached ->
                            val manager = this@SwipeListLayout.layoutManager
                            // This throws IllegalStateException while the view is built if an end
                            // callback comes with another kind of manager. A GridLayoutManager
                            // passes, because it extends LinearLayoutManager. After the check,
                            // manager is smart-cast, so it can be passed directly.
                            check(manager is LinearLayoutManager) { "Built-in scrolling is only available for LinearLayoutManager" }
                            addOnScrollListener(EndReachedListener(
                                onEndReached = endReached,
                                layoutManager = manager
                            ))
                        }
                    }
                }.lparams(matchParent, matchParent)
                
                // The empty view is added after the refresh layout in the same frame, so it draws
                // over the list. layoutRes wins over emptyTextRes, and with neither set the frame
                // stays empty.
                empty = frameLayout {
                    UiHelpers.setVisibleOrGone(this, false)
                    if (layoutRes != null) {
                        LayoutInflater.from(context).inflate(layoutRes, this, true)
                    } else if (emptyTextRes != null) {
                        textView {
                            setText(emptyTextRes)
                            gravity = Gravity.CENTER
                            context.run {
                                val padding = resources.getDimensionPixelSize(R.dimen.medium_space)
                                setPadding(padding, padding, padding, padding)
                            }
                        }.lparams(wrapContent, wrapContent, Gravity.CENTER)
                    }
                }
            }.lparams(matchParent, matchParent)
            
            // The progress bar sits outside content, so setLoading can hide the list and the empty
            // view together while the spinner stays visible.
            progress = progressBar {
                UiHelpers.setVisibleOrGone(this, false)
            }.lparams {
                gravity = Gravity.CENTER
            }
        }
    }
    
    /**
     * Holds both the refresh layout and the empty view, so they can be hidden as one.
     */
    private lateinit var content: View
    
    lateinit var recyclerView: RecyclerView
        private set
    
    private lateinit var progress: ProgressBar
    
    private lateinit var empty: View
    
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
        private set
    
    /**
     * This assumes the empty frame's first child is a TextView. That holds only when it was built
     * from emptyTextRes without layoutRes. With neither set, getChildAt returns null and the cast
     * throws.
     */
    fun setEmptyText(@StringRes textRes: Int) {
        ((empty as FrameLayout).getChildAt(0) as TextView).setText(textRes)
    }
    
    /**
     * This changes only the overlay; the list underneath keeps its own visibility.
     */
    fun setEmptyVisible(visible: Boolean) {
        UiHelpers.setVisibleOrGone(empty, visible)
    }
    
    /**
     * The two are toggled together. If setEmptyVisible(true) is followed by setLoading(true), the
     * empty view is hidden along with content. It reappears on setLoading(false), because its own
     * visibility was never changed.
     */
    fun setLoading(loading: Boolean) {
        UiHelpers.setVisibleOrGone(progress, loading)
        UiHelpers.setVisibleOrGone(content, !loading)
    }
    
    companion object {
        const val DEFAULT_FLAGS = 0
    }
    
}
