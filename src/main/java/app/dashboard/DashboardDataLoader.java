/*
 * Turns each emission of units with values into a DashboardData snapshot. invoke maps the
 * repository stream through toDashboardData, which first enriches each unit with its engine state
 * and the service times the account shows, then derives three views: a count per dashboard cell,
 * service-time rows per priority range and unit rows per engine state. cellPredicate and
 * enginePredicate supply the singleton predicates that decide membership, and findValue looks up
 * values by id.
 */
package app.dashboard;

import app.account.AccountSettings;
import app.dashboard.model.DashboardCell;
import app.dashboard3.EngineId;
import app.dashboard3.ServicePriority;
import app.dashboard3.ServiceTime;
import app.home.UnitWithValues;
import app.home.UserRepository;
import app.home.ValueRepository;
import app.model.FormattedValue;
import app.model.KnownUuids;
import app.support.TextSource;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.CommunicationObject;
import cz.jalvanix.websupervisor.model.api.model.EngineState;
import cz.jalvanix.websupervisor.model.api.model.Value;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardDataLoader implements DashboardDataSource {

    public final UserRepository userRepository;
    public final ValueRepository unitsRepository;

    /**
     * The user repository is read again for every emission, for account settings and the refresh
     * period.
     */
    public DashboardDataLoader(final UserRepository userRepository, final ValueRepository unitsRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(unitsRepository, "unitsRepository");

        this.userRepository = userRepository;
        this.unitsRepository = unitsRepository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<DashboardData> invoke() {
        // Each units-with-values emission is mapped by toDashboardData with the account settings
        // read at that moment.
        Observable stream = unitsRepository.getUnitsWithValues().map(units -> toDashboardData(units, userRepository.getAccountSettings()));
        Intrinsics.checkNotNullExpressionValue(stream, "unitsRepository.observeU\u2026ntSettings)\n            }");
        return stream;
    }

    /** Value id of the engine state ("Ready", "Running" ... as EngineState reads them). */
    private static final String ENGINE_STATE_ID = "BB2D1ADE-740E-488d-853B-6BA970D52E27";

    /**
     * Counts the units of each cell, and puts each unit in the service-time ranges its service
     * times fall in (one row per service time) and in the table of its engine state. Service times
     * are read only where the account shows them, and need the unit's communication object of the
     * same id for their name and format.
     */
    public DashboardData toDashboardData(List<UnitWithValues> units, AccountSettings settings) {
        // Flag i pairs with entry i of KnownUuids.uuids, so that list needs at least five ids in
        // this flag order.
        boolean[] shown = {settings.showSt1, settings.showSt2, settings.showSt3, settings.showSt4, settings.showStSd};
        List<UnitWithValuesAndStates> states = new ArrayList<>(units.size());
        for (UnitWithValues unit : units) {
            // A missing engine-state value passes null to EngineState.Companion.fromString, and
            // its result must be non-null for the UnitWithValuesAndStates constructor.
            Value engine = findValue(unit.values, ENGINE_STATE_ID);
            List<FormattedValue> serviceTimes = new ArrayList<>();
            for (int i = 0; i < shown.length; i++) {
                String id = KnownUuids.uuids.get(i);
                Value value = findValue(unit.values, id);
                CommunicationObject object = null;
                // With no break, the last communication object carrying the id supplies name and
                // format.
                for (CommunicationObject candidate : unit.unit.getWsCommunicationObjects()) {
                    if (candidate.getGuid().equals(id)) {
                        object = candidate;
                    }
                }
                // A service time is kept only when shown and both its value and communication
                // object exist.
                if (shown[i] && value != null && object != null) {
                    serviceTimes.add(new FormattedValue(object.getValueFormatDescription(), value, object.getWsvType()));
                }
            }
            states.add(new UnitWithValuesAndStates(unit.unit, UiHelpers.findValueDescriptor(unit), unit.values,
                    UiHelpers.getValueText(unit), EngineState.Companion.fromString(engine != null ? engine.getSv() : null),
                    serviceTimes));
        }

        List<DashboardCell> cells = new ArrayList<>();
        // Every DashboardCell constant gets a cell in declaration order, even with count zero, and
        // each cell tests every unit on its own.
        for (app.dashboard3.DashboardCell type : app.dashboard3.DashboardCell.values()) {
            Function2 predicate = cellPredicate(type);
            int count = 0;
            for (UnitWithValuesAndStates unit : states) {
                // The account's noComm flag decides whether no-communication variants count in the
                // shutdown, alarm, warning, ECU and sensor-fail cells.
                if ((Boolean) predicate.invoke(unit.unitState, settings.noComm)) {
                    count++;
                }
            }
            cells.add(new DashboardCell(type, count, type.statuses(settings.noComm)));
        }

        Map<ServicePriority, List<ServiceTime>> serviceTimes = new LinkedHashMap<>();
        // LinkedHashMap keeps ServicePriority order, and every priority gets a list, empty when no
        // time falls in its range.
        for (ServicePriority priority : ServicePriority.values()) {
            InRangePredicate inRange = new InRangePredicate(priority);
            List<ServiceTime> rows = new ArrayList<>();
            for (UnitWithValuesAndStates unit : states) {
                for (FormattedValue time : unit.serviceTimes) {
                    // A unit adds one row per matching time, so two of its times in one range give
                    // two rows; a null numeric value never matches.
                    if (inRange.invoke(time.value.getNv())) {
                        // The key joins unit guid and value guid with a slash, so rows from one
                        // unit stay distinct.
                        rows.add(new ServiceTime(unit.unit, new TextSource.Raw(unit.unit.getDescription().getName()),
                                new TextSource.Raw(time.formatValue()), new TextSource.Raw(time.valueFormat.getName()),
                                unit.unit.getDescription().getGuid() + "/" + time.value.getGuid()));
                    }
                }
            }
            serviceTimes.put(priority, rows);
        }

        Map<EngineId, List<ServiceTime>> engineStates = new LinkedHashMap<>();
        // Every EngineId gets a list in declaration order, holding the units whose engine state
        // its predicate accepts.
        for (EngineId engineId : EngineId.values()) {
            Function1 predicate = enginePredicate(engineId);
            List<ServiceTime> rows = new ArrayList<>();
            for (UnitWithValuesAndStates unit : states) {
                if ((Boolean) predicate.invoke(unit.engineState)) {
                    // Engine rows carry the formatted main value or null, leave the last text
                    // null, and use the bare unit guid as key.
                    rows.add(new ServiceTime(unit.unit, new TextSource.Raw(unit.unit.getDescription().getName()),
                            unit.mainValue != null ? new TextSource.Raw(unit.mainValue.formatValue()) : null, null,
                            unit.unit.getDescription().getGuid()));
                }
            }
            engineStates.put(engineId, rows);
        }
        // The refresh period is read when each snapshot is built.
        return new DashboardData(userRepository.getRefreshPeriod(), cells, serviceTimes, engineStates);
    }

    /**
     * Returns the first value whose guid equals the id, or null; value guids may be null, the id
     * may not.
     */
    private static Value findValue(List<Value> values, String guid) {
        for (Value value : values) {
            if (guid.equals(value.getGuid())) {
                return value;
            }
        }
        return null;
    }

    /** Whether a unit state counts in a cell, given the account's no-communication setting. */
    private static Function2 cellPredicate(app.dashboard3.DashboardCell type) {
        // Any cell type not listed counts every unit, because the default returns
        // AlwaysTruePredicate.
        switch (type) {
            case ONLINE:
                return IsKnownStatePredicate.INSTANCE;
            case OFFLINE:
                return IsDisabledStatePredicate.INSTANCE;
            case SHUTDOWN:
                return IsShutdownOrNoCommPredicate.INSTANCE;
            case ALARM:
                return IsLegacyOrNoCommPredicate.INSTANCE;
            case WARNING:
                return IsWarningOrNoCommPredicate.INSTANCE;
            case ECU:
                return IsEcuAlarmOrNoCommPredicate.INSTANCE;
            case SENSOR_FAIL:
                return IsFlstAlarmOrNoCommPredicate.INSTANCE;
            default:
                return AlwaysTruePredicate.INSTANCE;
        }
    }

    /**
     * Picks the singleton predicate testing for one engine state; every EngineId not listed falls
     * to the default, which accepts only EMERGENCY_MANUAL.
     */
    private static Function1 enginePredicate(EngineId engineId) {
        switch (engineId) {
            case READY:
                return IsReadyPredicate.INSTANCE;
            case RUNNING:
                return IsRunningPredicate.INSTANCE;
            case LOADED:
                return IsLoadedPredicate.INSTANCE;
            case STOP:
                return IsStopPredicate.INSTANCE;
            case INIT:
                return IsInitPredicate.INSTANCE;
            case SHUTDOWN:
                return IsShutdownPredicate.INSTANCE;
            case NOT_READY:
                return IsNotReadyPredicate.INSTANCE;
            default:
                return IsEmergencyManualPredicate.INSTANCE;
        }
    }
}
