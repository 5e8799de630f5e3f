/*
 * Builds a scrolling list with one radio row per UnitFilter value; the radio whose filter equals
 * the SettingsState's groupFilter starts checked. Each radio lives in its own row rather than in a
 * shared RadioGroup. A click therefore calls checkOnly, which walks layoutFilters and leaves
 * checked only the row tagged with the clicked filter.
 */
package filters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import app.model.ColorPreferences
import app.model.SettingsState
import app.model.UnitFilter
import app.support.SearchViews
import app.ui.base.LazyContextView
import cz.jalvanix.websupervisor4.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

/**
 * Filters page of the groups and units view: one row per UnitFilter, tagged with it; only the
 * radio of the chosen filter is checked.
 */
class GroupsLayout(
    container: ViewGroup,
    private val filters: SettingsState,
    private val colors: ColorPreferences
) : LazyContextView(container) {

    /**
     * Assigned inside createView; checkOnly reads it, and it only runs from click listeners
     * attached after the rows are built.
     */
    lateinit var layoutFilters: LinearLayout

    override fun createView(ui: AnkoContext<Context>): View {
        val scroll = ScrollView(ui.ctx)
        layoutFilters = scroll.verticalLayout {
            for (filter in UnitFilter.values()) {
                linearLayout {
                    tag = filter
                    SearchViews.createRadioButton(this, colors) { radio ->
                        radio.id = R.id.radio
                        radio.setText(filter.labelRes)
                        radio.isChecked = filter == filters.groupFilter
                        // The radios sit in separate rows, so checking one clears the others here.
                        radio.setOnClickListener { checkOnly(filter) }
                    }.lparams(matchParent, dip(48))
                }.lparams(matchParent)
            }
        }
        ui.addView(scroll, null)
        return scroll
    }

    /**
     * Example: with three rows and the second one clicked, rows 0 and 2 are set unchecked and row
     * 1 checked, since the enum tags are distinct.
     */
    private fun checkOnly(filter: UnitFilter) {
        for (i in 0 until layoutFilters.childCount) {
            val row = layoutFilters.getChildAt(i)
            row.find<RadioButton>(R.id.radio).isChecked = row.tag == filter
        }
    }
}
