package app.model

/**
 * A row of table unit_settings: for one unit (guid), whether its geofence and its geotrack are
 * shown, and the period of the geotrack.
 */
data class ApiItem(
    @JvmField val guid: String,
    @JvmField val geofenceEnabled: Boolean,
    @JvmField val geotrackEnabled: Boolean,
    @JvmField val period: TimePeriod
)
