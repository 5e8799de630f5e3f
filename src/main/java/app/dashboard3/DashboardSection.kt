package app.dashboard3

import androidx.annotation.StringRes
import cz.jalvanix.websupervisor4.R

enum class DashboardSection(@JvmField @StringRes val titleRes: Int) {
    SERVICE_TIME(R.string.dashboard_header_service_time_title) {
        // These members override the section's own, so they can be reached through the
        // DashboardSection type.
        override val defaultFilter = ServicePriority.LOW
        override val filters: List<ViewWrapper> = ServicePriority.values().toList()
    },
    ENGINE_STATE(R.string.dashboard_header_engine_state_title) {
        override val filters: List<ViewWrapper> = EngineId.values().toList()
    };

    /** The filter options of the section's table, in enum order. */
    abstract val filters: List<ViewWrapper>

    /** The option selected at first; only the service-time table has one. */
    open val defaultFilter: Enum<*>? = null
}
