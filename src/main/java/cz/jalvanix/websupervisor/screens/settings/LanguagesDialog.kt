/*
 * Shows the languages passed in the "items" argument as a checkbox dialog and returns the clicked
 * one to the parent, which must be a SettingsFragment.
 */
package cz.jalvanix.websupervisor.screens.settings

import android.os.Parcelable
import cz.jalvanix.websupervisor.screens.common.CheckboxDialog
import cz.jalvanix.websupervisor4.R
import app.settings.LanguageCheckItem
import app.settings.LanguageItem
import app.util.UiHelpers

class LanguagesDialog : CheckboxDialog<LanguageCheckItem>() {

    override fun getItems(): List<LanguageCheckItem> {
        val parcelables: Array<Parcelable> = requireArguments().getParcelableArray("items") ?: arrayOf()
        // Absent "items" gives an empty list; entries are sorted by their own ordering before
        // wrapping, and a non-LanguageItem element throws on the cast.
        return parcelables.map { it as LanguageItem }.sorted().map { LanguageCheckItem(context!!, it) }
    }

    override fun onItemClicked(item: LanguageCheckItem) {
        (parentFragment as SettingsFragment).onLanguageSelected(item.languageItem)
    }

    /**
     * The title is resolved through UiHelpers with the attached context, so calling this while
     * detached throws.
     */
    override fun getDialogTitle() = UiHelpers.getStringRes(context!!, R.string.settings_language_title)
}
