/*
 * The filters of the dashboard's engine-state table, each titled by a string resource. A filter's
 * id is its position in this list, so reordering or inserting entries changes the ids.
 */
package app.dashboard3

import app.support.TextSource
import cz.jalvanix.websupervisor4.R

/** Filters of the engine-state table, one per engine state the dashboard counts. */
enum class EngineId(override val title: TextSource) : ViewWrapper {
    READY(TextSource.Resource(R.string.dashboard_engine_filter_ready)),
    RUNNING(TextSource.Resource(R.string.dashboard_engine_filter_running)),
    LOADED(TextSource.Resource(R.string.dashboard_engine_filter_loaded)),
    STOP(TextSource.Resource(R.string.dashboard_engine_filter_stop)),
    INIT(TextSource.Resource(R.string.dashboard_engine_filter_init)),
    SHUTDOWN(TextSource.Resource(R.string.dashboard_engine_filter_shutdown)),
    NOT_READY(TextSource.Resource(R.string.dashboard_engine_filter_not_ready)),
    EMERGENCY_MANUAL(TextSource.Resource(R.string.dashboard_engine_filter_emergency_manual));

    /**
     * The 0-based ordinal: READY is 0 and EMERGENCY_MANUAL is 7.
     */
    override val id: Int
        get() = ordinal
}
