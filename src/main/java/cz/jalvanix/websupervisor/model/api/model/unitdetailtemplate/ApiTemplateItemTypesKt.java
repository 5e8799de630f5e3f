package cz.jalvanix.websupervisor.model.api.model.unitdetailtemplate;

/**
 * Template item types.
 */
public final class ApiTemplateItemTypesKt {

    /** [ApiUnitTemplateItem] type for data row item. */
    public static final String DATA_ROW_TYPE = "DataRow";

    /** [ApiUnitTemplateItem] type for alarm list item. */
    public static final String ALARM_LIST_TYPE = "AlarmList";

    /** [ApiUnitTemplateItem] type for control diagram item. */
    public static final String CONTROL_DIAGRAM_TYPE = "ControlDiagram";

    /** [ApiUnitTemplateItem] type for location item. */
    public static final String LOCATION_TYPE = "Location";

    /** [ApiUnitTemplateItem] type for table item. */
    public static final String TABLE_TYPE = "Table";

    /** [ApiUnitTemplateItem] type for screen item. */
    public static final String SCREEN_TYPE = "Screen";

    /** [ApiUnitTemplateItem] type for a mode selector item. */
    public static final String MODE_SELECTOR_TYPE = "ModeSelector";

    /** [ApiUnitTemplateItem] type for a start/stop item. */
    public static final String START_STOP_TYPE = "StartStop";

    /** [ApiUnitTemplateItem] type for a control button item. */
    public static final String CONTROL_BUTTON_TYPE = "ControlButton";

    /** [ApiUnitTemplateItem] type for a circuit breaker item. */
    public static final String CIRCUIT_BREAKER_TYPE = "CircuitBreaker";

}
