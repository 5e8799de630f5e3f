package app.template;

import java.util.List;

import app.control.Breaker;
import app.control.ControlState;

/**
 * What one row of the unit detail shows, as the unit's mobile template describes it. The keys
 * start unresolved and are resolved against the unit's values before the screen shows them.
 */
public abstract class UnitDetailContent {

    public static final class EditDataRow extends UnitDetailContent {
        public final ParamKey key;
        public final boolean editable;

        public EditDataRow(ParamKey key, boolean editable) {
            this.key = key;
            this.editable = editable;
        }
    }

    public static final class AlarmListRow extends UnitDetailContent {
        public final ParamKey key;

        public AlarmListRow(ParamKey key) {
            this.key = key;
        }
    }

    public static final class ControlDiagramRow extends UnitDetailContent {
        public final ParamKey key;

        public ControlDiagramRow(ParamKey key) {
            this.key = key;
        }
    }

    public static final class LocationRow extends UnitDetailContent {
        public final ParamKey key;

        public LocationRow(ParamKey key) {
            this.key = key;
        }
    }

    public static final class ScreenRow extends UnitDetailContent {
        public final ParamKey key;
        public final List<ItemModel> items;

        public ScreenRow(ParamKey key, List<ItemModel> items) {
            this.key = key;
            this.items = items;
        }
    }

    public static final class TableRow extends UnitDetailContent {
        public final ParamKey key;
        public final List<EditDataRow> rows;

        public TableRow(ParamKey key, List<EditDataRow> rows) {
            this.key = key;
            this.rows = rows;
        }
    }

    public static final class ModeRow extends UnitDetailContent {
        public final ParamKey key;
        public final boolean checked;
        public final List<ControlState> states;

        public ModeRow(ParamKey key, boolean checked, List<ControlState> states) {
            this.key = key;
            this.checked = checked;
            this.states = states;
        }
    }

    public static final class StartStopRow extends UnitDetailContent {
        public final ParamKey key;
        public final boolean running;

        public StartStopRow(ParamKey key, boolean running) {
            this.key = key;
            this.running = running;
        }
    }

    /**
     * User button: a confirmed click writes command to the value controlId (the template's wscoId).
     */
    public static final class ControlButtonRow extends UnitDetailContent {
        public final String controlId;
        public final ParamKey key;
        public final boolean enabled;
        public final String command;

        public ControlButtonRow(String controlId, ParamKey key, boolean enabled, String command) {
            this.controlId = controlId;
            this.key = key;
            this.enabled = enabled;
            this.command = command;
        }
    }

    /**
     * Circuit breaker: a confirmed click writes command to the unit's breaker command value. kind
     * says which breaker state value the row shows, taken from the command (unboxed enum value, see
     * app.enums.IntArrays): KIND_MCB, KIND_GCB or KIND_NONE. Value 3 stands for a third breaker
     * state value that no known command names.
     */
    public static final class BreakerRow extends UnitDetailContent {
        public static final int KIND_MCB = 1;
        public static final int KIND_GCB = 2;
        public static final int KIND_NONE = 4;

        public final String controlId;
        public final ParamKey key;
        public final boolean enabled;
        public final String command;
        public final Breaker breaker;
        public final int kind;

        public BreakerRow(String controlId, ParamKey key, boolean enabled, String command, Breaker breaker) {
            this.controlId = controlId;
            this.key = key;
            this.enabled = enabled;
            this.command = command;
            this.breaker = breaker;
            this.kind = "MCBControl".equals(command) ? KIND_MCB : "GCBControl".equals(command) ? KIND_GCB : KIND_NONE;
        }
    }

    public static final class PlaceholderRow extends UnitDetailContent {
        public static final PlaceholderRow instance = new PlaceholderRow();

        private PlaceholderRow() {
        }
    }
}
