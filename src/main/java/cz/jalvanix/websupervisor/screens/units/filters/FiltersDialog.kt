/*
 * Shows a two-tab filter dialog: one page of alarm categories with checkboxes and one of group
 * filters with radio buttons. The starting SettingsState comes from the arguments or, after
 * recreation, from the copy that onSaveInstanceState wrote. That state is shared by both pages and
 * the apply listener. Adapter builds the two pages and keeps references to them, so its getters
 * can read the current choices back from the views when state is saved.
 */
package cz.jalvanix.websupervisor.screens.units.filters

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.model.AlarmCategory
import app.model.ColorPreferences
import app.model.SettingsState
import app.model.UnitFilter
import cz.jalvanix.websupervisor4.R
import extensions.contextColor
import filters.AlarmsLayout
import app.units.filters.FiltersApplyClickListener
import filters.FiltersCancelClickListener
import filters.GroupsLayout
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.viewPager
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.koin.android.ext.android.inject
import java.util.ArrayList

/**
 * Dialog for setting up filters of units.
 */
class FiltersDialog : DialogFragment() {

    private val colors: ColorPreferences by inject()

    lateinit var viewpager: ViewPager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // First creation uses the "filters" argument, and recreation uses the saved
        // "filters_stored" copy so edits are kept. A missing key makes the !! throw.
        val filters = if (savedInstanceState == null) {
            requireArguments().getParcelable<SettingsState>("filters")!!
        } else {
            savedInstanceState.getParcelable<SettingsState>("filters_stored")!!
        }

        val view = UI {
            verticalLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                val tabs = tabLayout {
                    setTabTextColors(contextColor(R.color.black), colors.primaryColor)
                    setSelectedTabIndicatorColor(colors.primaryColor)
                }.lparams(width = matchParent, height = dip(56))
                viewpager = viewPager {
                    // The framework saves a view's state only when the view has an id.
                    id = R.id.viewpager
                    adapter = Adapter(context, filters, colors)
                }.lparams(width = matchParent, height = matchParent)
                tabs.setupWithViewPager(viewpager)
            }
        }.view

        return AlertDialog.Builder(context!!).apply {
            setTitle(R.string.filters_title)
            setView(view)
            // Apply receives this fragment and the state the dialog started from.
            setPositiveButton(R.string.filters_button_positive, FiltersApplyClickListener(this@FiltersDialog, filters))
            setNegativeButton(R.string.filters_button_negative, FiltersCancelClickListener)
            setNeutralButton(R.string.filters_button_neutral, FiltersCancelClickListener)
        }.create()
    }

    /**
     * AlertDialog creates its buttons only when it is shown, so they are styled here rather than
     * in onCreateDialog.
     */
    override fun onResume() {
        super.onResume()

        val dlg = dialog
        if (dlg is AlertDialog) {
            val neutral = dlg.getButton(AlertDialog.BUTTON_NEUTRAL)

            neutral.setOnClickListener { _ ->
            }

            val primary = colors.primaryColor

            dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(primary)
            dlg.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(primary)
            dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(primary)

            dlg.getButton(AlertDialog.BUTTON_POSITIVE).textSize = 10f
            dlg.getButton(AlertDialog.BUTTON_NEUTRAL).textSize = 10f
            dlg.getButton(AlertDialog.BUTTON_NEGATIVE).textSize = 10f
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The saved copy is always built from the original argument, with only the alarm and group
        // filters replaced by the views' current choices. If the argument is missing, nothing is
        // saved.
        val originalFilters = requireArguments().getParcelable<SettingsState>("filters")
        if (originalFilters != null) {
            // Both pages must already be instantiated, since the getters read the adapter's
            // lateinit layout references.
            val adapter = viewpager.adapter as Adapter
            val alarmFilters = adapter.alarmFilters
            val groupFilter = adapter.groupFilter

            val filters = originalFilters.copy(alarmFilters = alarmFilters, groupFilter = groupFilter)
            outState.putParcelable("filters_stored", filters)
        }
    }

    /**
     * Provides two fixed pages: position 0 is alarms, and any other position is groups.
     */
    class Adapter(private val context: Context,
                  private val filters: SettingsState,
                  private val colors: ColorPreferences) : PagerAdapter() {

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> context.resources.getString(R.string.filters_alarm_type)
                else -> context.resources.getString(R.string.filters_groups_and_units)
            }
        }

        lateinit var alarmsLayout: AlarmsLayout
        lateinit var groupsLayout: GroupsLayout

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = when (position) {
                // The reference is kept for the getters, and a page that is instantiated again
                // replaces it.
                0 -> AlarmsLayout(container, filters, colors).also { alarmsLayout = it }
                else -> GroupsLayout(container, filters, colors).also { groupsLayout = it }
            }.view.also { container.addView(it) }
            // The page view itself is returned as the key, which is why isViewFromObject compares
            // by equality.
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun getCount(): Int = 2

        /**
         * Collects the AlarmCategory tag of each row whose checkbox is checked, in row order.
         * Example: rows [A checked, B unchecked, C checked] give [A, C], and no checked rows give
         * an empty list.
         */
        val alarmFilters: List<AlarmCategory>
            get() {
                val layoutAlarms = alarmsLayout.layoutAlarms
                val filters = ArrayList<AlarmCategory>()
                for (i in 0 until layoutAlarms.childCount) {
                    val child = layoutAlarms.getChildAt(i)
                    val checkBox = child.find<CheckBox>(R.id.checkbox)
                    if (checkBox.isChecked) {
                        filters.add(child.tag as AlarmCategory)
                    }
                }
                return filters
            }

        /**
         * Returns the UnitFilter tag of the first row whose radio button is checked, e.g. [X
         * unchecked, Y checked] gives Y. If no row is checked, it throws.
         */
        val groupFilter: UnitFilter
            get() {
                val layoutGroups = groupsLayout.layoutFilters
                for (i in 0 until layoutGroups.childCount) {
                    val child = layoutGroups.getChildAt(i)
                    val checkBox = child.find<RadioButton>(R.id.radio)
                    if (checkBox.isChecked) {
                        return child.tag as UnitFilter
                    }
                }
                throw IllegalStateException("Cannot have unselected units view filter")
            }
    }
}
