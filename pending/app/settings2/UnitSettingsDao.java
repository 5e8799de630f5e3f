package app.settings2;

import java.util.List;

import app.model.ApiItem;

public interface UnitSettingsDao {

    void insert(ApiItem unitSetting);

    /**
     * The int is stored as given, and any nonzero value later reads as enabled.
     */
    void setGeotrackEnabled(String guid, int geotrackEnabled);

    void setGeofenceEnabled(String guid, int geofenceEnabled);

    /**
     * period must be a TimePeriod constant name, or reading that row back throws.
     */
    void setPeriod(String guid, String period);

    v8.g_2<List<ApiItem>> observeUnitSettings(String guid);
}
