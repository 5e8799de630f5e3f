package app.dashboard3

import androidx.annotation.StringRes
import cz.jalvanix.websupervisor4.R

enum class DashboardSection(@StringRes val titleRes: Int) {
    SERVICE_TIME(R.string.dashboard_header_service_time_title) {
        // These members belong to the constant's own body and cannot be reached through the
        // DashboardSection type.
        val defaultFilter = ServicePriority.LOW
        val filters: List<ViewWrapper> = ServicePriority.values().toList()
    },
    ENGINE_STATE(R.string.dashboard_header_engine_state_title) {
        val filters: List<ViewWrapper> = EngineId.values().toList()
    }
}
