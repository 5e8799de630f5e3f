/*
 * Builds a scrolling list of rows, one for each AlarmCategory value, each holding a checkbox, the
 * category's icon and its label. The checkboxes start from the SettingsState's alarm filters and
 * are tinted with the primary colour. Ticking does not write back to the filters. The rows stay in
 * layoutAlarms, where each one is identified by its category tag and its checkbox by
 * R.id.checkbox.
 */
package filters

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.widget.CompoundButtonCompat
import app.model.AlarmCategory
import app.model.ColorPreferences
import app.model.SettingsState
import app.ui.base.LazyContextView
import cz.jalvanix.websupervisor4.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * Filters page of the alarm types: one row per AlarmCategory, tagged with it, whose checkbox is
 * ticked when the category is in the given filters.
 */
class AlarmsLayout(
    container: ViewGroup,
    private val filters: SettingsState,
    private val colors: ColorPreferences
) : LazyContextView(container) {

    /**
     * Assigned inside createView; being lateinit, reading it before the view is built throws.
     */
    lateinit var layoutAlarms: LinearLayout

    override fun createView(ui: AnkoContext<Context>): View {
        val scroll = ScrollView(ui.ctx)
        layoutAlarms = scroll.verticalLayout {
            for (category in AlarmCategory.values()) {
                linearLayout {
                    tag = category
                    gravity = Gravity.CENTER_VERTICAL
                    val checkBox = CheckBox(context)
                    // Every row's checkbox gets the same id, so a lookup by id has to be made
                    // within one row, not across the whole list.
                    checkBox.id = R.id.checkbox
                    // A category absent from the filters starts unticked, so an empty filter set
                    // leaves every row unticked.
                    checkBox.isChecked = category in filters.alarmFilters
                    // The compat call applies the button tint on older platform versions as well.
                    CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(colors.primaryColor))
                    addView(checkBox)
                    imageView {
                        setImageResource(category.iconRes)
                    }.lparams(dip(24), dip(24)) {
                        marginStart = dip(8)
                    }
                    textView(category.textRes) {
                    }.lparams {
                        marginStart = dip(16)
                    }
                    // A tap anywhere on the row ticks or clears its checkbox.
                    setOnClickListener { checkBox.toggle() }
                }.lparams(matchParent, dip(48))
            }
        }
        ui.addView(scroll, null)
        return scroll
    }
}
