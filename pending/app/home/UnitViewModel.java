package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

import app.model.Resource;
import app.model.TimePeriod;
import settings.ApiItem;

import java.util.List;

/**
 * Contract for one unit's screen: details, statistics and readings each arrive wrapped in a
 * Resource, which can be pending, loading, loaded or failed.
 */
public interface UnitViewModel {
    void refresh();

    v8.o_2<ComapUnit> observeUnit();

    void setFavorite(boolean favorite);

    v8.o_2<ApiItem> getStateSubject();

    void setHidden(boolean hidden);

    void setPeriod(TimePeriod period);

    v8.o_2<Resource<UnitWithGeofence>> getStatisticsSubject();

    v8.o_2<Resource<List<GPSPosition>>> getReadingsSubject();

    v8.o_2<Resource<UnitWithPositionAndState>> getDetailsSubject();
}
