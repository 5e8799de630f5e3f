/*
 * Builds a toolbar holding one title text view and hands it to the base class as this controller's
 * view. build() and view() both return that same view.
 */
package app.ui.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.model.ColorPreferences
import app.ui.base.LazyContextView
import cz.jalvanix.websupervisor4.R
import org.jetbrains.anko.AnkoContext
import org.koin.core.context.GlobalContext

/**
 * A screen's toolbar (R.id.toolbar) with its title view (R.id.toolbar_title), in the customer's
 * colours, for the screen's app bar.
 */
class HeaderController(parent: ViewGroup) : LazyContextView(parent) {

    override fun createView(ui: AnkoContext<Context>): View {
        // The colours come from the ColorPreferences held in Koin's global context. A
        // ColorPreferences must be registered there before the view is first created, and it is
        // read once per creation.
        val colors = GlobalContext.get().get<ColorPreferences>()
        val toolbar = Toolbar(ui.ctx)
        toolbar.id = R.id.toolbar
        toolbar.setBackgroundColor(colors.secondaryColor)
        val title = TextView(ui.ctx)
        title.id = R.id.toolbar_title
        title.textSize = 20f
        title.setTextColor(colors.secondaryTextColor)
        toolbar.addView(title)
        return toolbar
    }

    fun build(): View = view

    fun view(): View = view
}
