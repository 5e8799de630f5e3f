package app.home;

import cz.jalvanix.websupervisor.model.api.model.Alarm;
import cz.jalvanix.websupervisor.model.api.model.Value;

import app.domain.UnitSnapshot;
import app.model.Resource;

import java.util.List;

/**
 * Detail and alarms of one unit. setNotifications loads the unit again; resetAlarm sends the fault
 * reset command.
 */
public interface UnitAlarmsController {
    io.reactivex.Observable<List<Alarm>> getAlarms();

    io.reactivex.Observable<Resource<UnitSnapshot>> getUnitDetail();

    io.reactivex.Completable saveNote(String alarmGuid, String note);

    io.reactivex.Completable saveValue(Value value);

    void resetAlarm();

    void setNotifications(boolean isIntroScreen, boolean hasVisibleIndicators);
}
