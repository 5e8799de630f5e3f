/*
 * Shows the home-screen choices passed in the "items" argument as a checkbox dialog and hands the
 * clicked one back to the parent, which must be a SettingsFragment or the cast throws.
 */
package cz.jalvanix.websupervisor.screens.settings

import android.os.Parcelable
import cz.jalvanix.websupervisor.screens.common.CheckboxDialog
import cz.jalvanix.websupervisor4.R
import app.settings.HomeScreenCheckItem
import app.settings.HomeScreenItem

class HomeScreenDialog : CheckboxDialog<HomeScreenCheckItem>() {

    override fun getItems(): List<HomeScreenCheckItem> {
        val parcelables: Array<Parcelable> = requireArguments().getParcelableArray("items") ?: arrayOf()
        // A missing array gives an empty list; sorting uses the items' natural order, any element
        // that is not a HomeScreenItem throws on the cast, and context!! needs the dialog
        // attached.
        return parcelables.map { it as HomeScreenItem }.sorted().map { HomeScreenCheckItem(context!!, it) }
    }

    override fun onItemClicked(item: HomeScreenCheckItem) {
        (parentFragment as SettingsFragment).onHomeScreenSelected(item.homeScreenItem)
    }

    override fun getDialogTitle() = getString(R.string.settings_home_title)
}
