/*
 * Builds a screen that stacks a pinned header above a swipe-refreshable list inside a coordinator
 * layout. createView puts a HeaderController's view into an AppBarLayout. It then builds a
 * SwipeListLayout from the constructor's list options and adds that view below the app bar. The
 * list gets ScrollingViewBehavior, so the coordinator handles its placement. listLayout is
 * assigned only inside createView, so reading it before the view is built throws.
 */
package app.ui.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.LazyContextView
import app.util.UiHelpers
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class AppBarListLayout(
    context: Context,
    val adapter: RecyclerView.Adapter<*>? = null,
    private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    private val onPageSelected: ((position: Int) -> Unit)? = null,
    private val scrollListener: RecyclerView.OnScrollListener? = null,
    private val onRefresh: (() -> Unit)? = null,
    private val emptyTextRes: Int? = null,
    val useEpoxy: Boolean = false
) : LazyContextView(context) {

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        coordinatorLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        
            appBarLayout {
                val header = HeaderController(this)
                // Builds the header view before its layout params are set
                header.view
                (header as HeaderController).view.layoutParams =
                    AppBarLayout.LayoutParams(matchParent, wrapContent).apply { scrollFlags = 0 }
                AnkoInternals.addView(this, header.view)
            }.lparams(matchParent, wrapContent)
        
            // onEndReached and layoutRes keep their defaults here, so this list has no end-of-list
            // callback and no custom empty layout.
            listLayout = SwipeListLayout(
                this,
                layoutManager,
                useEpoxy,
                adapter,
                scrollListener,
                emptyTextRes,
                onPageSelected = onPageSelected,
                onRefresh = onRefresh
            )
            val listView = listLayout.view
            listView.layoutParams = CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
                // ScrollingViewBehavior places the list below the AppBarLayout and ties its
                // scrolling to the app bar.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
            addView(listView)
        }
    }
    
    /**
     * Assigned while createView runs; callers reach the RecyclerView and the empty and loading
     * toggles through it.
     */
    lateinit var listLayout: SwipeListLayout

    
}
