package app.home;

import cz.jalvanix.websupervisor.model.api.model.Alarm;
import cz.jalvanix.websupervisor.model.api.model.Value;

import alarms.UnitAlarmResult;
import app.model.Resource;

import java.util.List;

/**
 * Alarms contract for one unit. updateVisible takes both the previous and the new visibility, so
 * callers must keep the former value.
 */
public interface UnitAlarmsController {
    v8.o_2<List<Alarm>> getAlarms();

    v8.o_2<Resource<UnitAlarmResult>> getAlarmResult();

    v8.b_2 saveNote(String alarmGuid, String note);

    v8.b_2 saveValue(Value value);

    void setup();

    void updateVisible(boolean wasVisible, boolean isVisible);
}
