/*
 * Builds a screen with a CoordinatorLayout that holds a swipeable list and an app bar made of a
 * header and a row with two icons around a search field. The caller's adapter, layout manager,
 * decoration and callbacks pass straight into SwipeListLayout. Colours come from ColorPreferences,
 * resolved through Koin the first time theme is read. createView assigns the lateinit fields, so
 * reading listLayout, imgSort, imgFilter or searchView before it has run throws
 * UninitializedPropertyAccessException.
 */
package app.groups.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.ColorPreferences
import app.support.SearchViews
import app.ui.base.LazyContextView
import app.ui.list.HeaderController
import app.ui.list.SwipeListLayout
import app.util.UiHelpers
import com.google.android.material.appbar.AppBarLayout
import cz.jalvanix.websupervisor4.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Group list screen with a search field and filter icons in the app bar.
 */
class GroupListScreen(
    parent: ViewGroup,
    private val adapter: RecyclerView.Adapter<*>,
    private val manager: RecyclerView.LayoutManager,
    private val onPositionSelected: ((position: Int) -> Unit)? = null,
    private val itemDecoration: RecyclerView.ItemDecoration? = null,
    private val onRefresh: (() -> Unit)? = null
) : LazyContextView(parent) {

    /**
     * An empty KoinComponent that lets this view, which is not a component itself, call Koin's
     * get.
     */
    private class KoinHolder : KoinComponent

    /**
     * A function object handed to lazy; its invoke fetches ColorPreferences from Koin through the
     * holder.
     */
    private class ThemeResolver(private val component: KoinComponent): () -> ColorPreferences {
        override fun invoke(): ColorPreferences = component.get()
    }

    /**
     * The default lazy is synchronized and runs the resolver once; later reads of theme reuse that
     * same instance.
     */
    private val themeLazy = lazy(ThemeResolver(KoinHolder()))

    val theme: ColorPreferences by themeLazy
    lateinit var listLayout: SwipeListLayout
    lateinit var imgSort: ImageView
    lateinit var imgFilter: ImageView
    lateinit var searchView: EditText

    override fun createView(ui: AnkoContext<Context>): View =
        with(ui) {
            coordinatorLayout {
                // The fixed ids give the coordinator and app bar stable identities, which Android
                // uses when saving and restoring view state.
                id = R.id.coordinator_layout
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

                // onPositionSelected and onRefresh may be null and are handed on unchanged.
                listLayout = SwipeListLayout(
                    this,
                    manager,
                    adapter = adapter,
                    emptyTextRes = R.string.units_empty,
                    onPageSelected = onPositionSelected,
                    onRefresh = onRefresh
                )
                val listView = listLayout.view
                // Added to the inner RecyclerView before the list is placed in the layout; when it
                // is null, no decoration is added.
                itemDecoration?.let { listLayout.recyclerView.addItemDecoration(it) }
                listView.layoutParams = CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
                    // This behavior lays the list out below the AppBarLayout sibling and lets the
                    // list's scrolling move the app bar.
                    behavior = AppBarLayout.ScrollingViewBehavior()
                }
                addView(listView)

                appBarLayout {
                    id = R.id.appbar_layout
                    // The first read of theme happens here, which resolves ColorPreferences from
                    // Koin.
                    backgroundColor = theme.secondaryColor

                    // The header is added with default layout params, so it gets no scroll flags.
                    addView(HeaderController(this).view)

                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        // The sort and filter icons are 52dp squares with a selectable background,
                        // tinted with the theme's secondary text colour, and the search field sits
                        // between them.
                        imgSort = imageView {
                            imageResource = R.drawable.ic_filter
                            // CENTER draws the icon at its own size in the middle of the 52dp
                            // square instead of scaling it.
                            scaleType = ImageView.ScaleType.CENTER
                            // A drawable from the theme's selectableItemBackground attribute,
                            // resolved against this view's context, which gives touch feedback.
                            background = UiHelpers.getThemeDrawable(this, R.attr.selectableItemBackground)
                            setColorFilter(theme.secondaryTextColor)
                        }.lparams(width = dip(52), height = dip(52))

                        // Created by SearchViews with the same theme; the order of calls places it
                        // between the two icons.
                        searchView = SearchViews.createSearchField(this, theme)

                        imgFilter = imageView {
                            imageResource = R.drawable.ic_filter
                            setColorFilter(theme.secondaryTextColor)
                            scaleType = ImageView.ScaleType.CENTER
                            background = UiHelpers.getThemeDrawable(this, R.attr.selectableItemBackground)
                        }.lparams(width = dip(52), height = dip(52))
                    }.lparams {
                        // These flags apply to this row only: SCROLL lets it move off with the
                        // list's scrolling, and SNAP settles it fully shown or fully hidden when a
                        // scroll ends.
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                    }
                }.lparams(width = matchParent, height = wrapContent)
            }
        }
}
