/*
 * When the filter dialog's button is clicked, the alarm and group filters are read from the
 * dialog's pager adapter and copied onto the given settings, and the result goes to the parent
 * units fragment's view model.
 */
package app.units.filters

import android.content.DialogInterface
import app.model.SettingsState
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor.screens.units.filters.FiltersDialog

class FiltersApplyClickListener(
    @JvmField val filtersDialog: FiltersDialog,
    @JvmField val filters: SettingsState) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // The parent must be a UnitsFragment and the adapter a FiltersDialog.Adapter, or the casts
        // throw.
        val fragment = filtersDialog.parentFragment as UnitsFragment
        val adapter = filtersDialog.viewpager.adapter as FiltersDialog.Adapter
        val alarmFilters = adapter.alarmFilters
        val groupFilter = (filtersDialog.viewpager.adapter as FiltersDialog.Adapter).groupFilter
        val applyFilters = filters.copy(alarmFilters = alarmFilters, groupFilter = groupFilter)
        fragment.viewModel.setFilter(applyFilters)
    }
}
