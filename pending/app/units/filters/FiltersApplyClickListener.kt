package app.units.filters

import android.content.DialogInterface
import app.model.SettingsState
import cz.jalvanix.websupervisor.screens.units.UnitsFragment
import cz.jalvanix.websupervisor.screens.units.filters.FiltersDialog

class FiltersApplyClickListener(
    @JvmField val filtersDialog: FiltersDialog,
    @JvmField val filters: SettingsState) : DialogInterface.OnClickListener {

    /**
     * Assumes a UnitsFragment parent and a FiltersDialog.Adapter pager; any other host or adapter
     * fails the cast.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        val fragment = filtersDialog.parentFragment as UnitsFragment
        val adapter = filtersDialog.viewPager.adapter as FiltersDialog.Adapter
        val alarmFilters = adapter.getAlarmFilters()
        val groupFilter = (filtersDialog.viewPager.adapter as FiltersDialog.Adapter).getGroupFilter()
        // Only the alarm and group filters change; every other setting keeps its value from
        // filters.
        val applyFilters = filters.copy(alarmFilters = alarmFilters, libraryFilter = groupFilter)
        fragment.viewModel.setFilters(applyFilters)
    }
}
