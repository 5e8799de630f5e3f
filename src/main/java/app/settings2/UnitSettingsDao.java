/*
 * Declares writes to a unit's settings by guid, either as a whole ApiItem or one column at a time,
 * plus a stream of the settings for one guid.
 */
package app.settings2;

import io.reactivex.Flowable;

import java.util.List;

import app.model.ApiItem;

public interface UnitSettingsDao {

    void insert(ApiItem unitSetting);

    void setGeotrackEnabled(String guid, int geotrackEnabled);

    void setGeofenceEnabled(String guid, int geofenceEnabled);

    void setPeriod(String guid, String period);

    Flowable<List<ApiItem>> observeUnitSettings(String guid);
}
