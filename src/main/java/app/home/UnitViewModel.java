/*
 * Contract between a unit detail screen and its presenter. It offers four observable streams
 * (settings state, details, statistics, readings), setters that change the stored settings,
 * refresh to reload the detail, and dispose to stop observing.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

import app.model.Resource;
import app.model.TimePeriod;
import app.model.ApiItem;

import java.util.List;

public interface UnitViewModel {
    void refresh();

    io.reactivex.Observable<ComapUnit> observeUnit();

    void setFavorite(boolean favorite);

    io.reactivex.Observable<ApiItem> getStateSubject();

    void setHidden(boolean hidden);

    void setPeriod(TimePeriod period);

    io.reactivex.Observable<Resource<UnitWithGeofence>> getStatisticsSubject();

    io.reactivex.Observable<Resource<List<GPSPosition>>> getReadingsSubject();

    io.reactivex.Observable<Resource<UnitWithPositionAndState>> getDetailsSubject();

    /** Stops observing the unit's settings; called when the screen's view model is cleared. */
    void dispose();
}
