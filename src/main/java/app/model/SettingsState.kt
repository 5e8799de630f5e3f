package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Filter and sort state of the units list: the alarm categories shown (an empty list shows every
 * unit), the name query, the group view mode and the sort order.
 */
@Parcelize
data class SettingsState(
    @JvmField val alarmFilters: List<AlarmCategory>,
    @JvmField val nameFilter: String,
    @JvmField val groupFilter: UnitFilter,
    @JvmField val sort: UnitSortOrder
) : Parcelable {

    companion object {
        @JvmField
        val DEFAULT = SettingsState(emptyList(), "", UnitFilter.DEFAULT, UnitSortOrder.ALARM_STATUS)
    }
}
