/*
 * Turns a ControllerData snapshot into the Epoxy row models of a unit detail screen. The
 * buildModels method, which TypedEpoxyController runs on each new data set, walks the item list
 * once and picks a row model from each item's content subtype. Each model gets an id from the item
 * id plus its list position, and its clicks go to the callbacks given to the constructor. The
 * data's permission list decides whether control rows are enabled, and its setpoints flag decides
 * whether data rows can be edited. Tables whose ids are listed in the collapse state show only
 * their header.
 */
package cz.jalvanix.websupervisor.screens.unitdetail.epoxy;

import android.content.Context;

import app.template.ItemModel;
import app.template.ParamKey;
import app.template.UnitDetailContent;

import com.airbnb.epoxy.TypedEpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import cz.jalvanix.websupervisor4.R;

import app.dashboard2.CircuitBreakerItemModel;
import app.dashboard2.ControllerData;
import app.dashboard2.DataRowItemModel;
import app.dashboard2.ScreenItemModel;
import app.dashboard2.StartStopItemModel;
import app.dashboard2.StateSelectorItemModel;
import app.dashboard2.TableHeaderItemModel;
import app.dashboard2.UserButtonItemModel;

import app.control.Breaker;
import app.control.ControlState;
import app.home.ControlPermission;
import app.model.ColorPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.expansion.ExpansionState;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import app.util.UiHelpers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

public final class UnitDetailController extends TypedEpoxyController<ControllerData> {
    /**
     * Used only to load fallback titles from string resources when a row key is not resolved.
     */
    private final Context context;
    /**
     * Handed unchanged to each control button model, which is the only model here that takes
     * colors.
     */
    private final ColorPreferences colors;
    private final Function1<ItemModel, Unit> onScreenClick;
    private final Function1<String, Unit> onAlarmListClick;
    private final Function1<String, Unit> onLocationClick;
    private final Function1<String, Unit> onControlDiagramClick;
    private final Function1<String, Unit> onTableExpansionStateChange;
    private final Function1<ParamKey.TemplateKey.ResolvedTemplate, Unit> onEditClick;
    private final Function1<ControlState, Unit> onModeClick;
    private final Function0<Unit> onStartClick;
    private final Function0<Unit> onStopClick;
    private final Function1<UnitDetailContent.ControlButtonRow, Unit> onControlButtonClick;
    private final Function1<UnitDetailContent.BreakerRow, Unit> onBreakerClick;

    /**
     * Every argument is checked for null before it is stored, so a missing callback fails here and
     * not on a later click.
     */
    public UnitDetailController(final Context context, final ColorPreferences colors, final Function1<? super ItemModel, Unit> onScreenClick, final Function1<? super String, Unit> onAlarmListClick, final Function1<? super String, Unit> onLocationClick, final Function1<? super String, Unit> onControlDiagramClick, final Function1<? super String, Unit> onTableExpansionStateChange, final Function1<? super ParamKey.TemplateKey.ResolvedTemplate, Unit> onEditClick, final Function1<? super ControlState, Unit> onModeClick, final Function0<Unit> onStartClick, final Function0<Unit> onStopClick, final Function1<? super UnitDetailContent.ControlButtonRow, Unit> onControlButtonClick, final Function1<? super UnitDetailContent.BreakerRow, Unit> onBreakerClick) {
        super();
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(colors, "colors");
        UiHelpers.requireNonNullParam(onScreenClick, "onScreenClick");
        UiHelpers.requireNonNullParam(onAlarmListClick, "onAlarmListClick");
        UiHelpers.requireNonNullParam(onLocationClick, "onLocationClick");
        UiHelpers.requireNonNullParam(onControlDiagramClick, "onControlDiagramClick");
        UiHelpers.requireNonNullParam(onTableExpansionStateChange, "onTableExpansionStateChange");
        UiHelpers.requireNonNullParam(onEditClick, "onEditClick");
        UiHelpers.requireNonNullParam(onModeClick, "onModeClick");
        UiHelpers.requireNonNullParam(onStartClick, "onStartClick");
        UiHelpers.requireNonNullParam(onStopClick, "onStopClick");
        UiHelpers.requireNonNullParam(onControlButtonClick, "onControlButtonClick");
        UiHelpers.requireNonNullParam(onBreakerClick, "onBreakerClick");
        this.context = context;
        this.colors = colors;
        // The narrowing casts are unchecked. They hold up because each callback is only ever
        // invoked with values of the stated type, and a wildcard super type accepts those.
        this.onScreenClick = (Function1<ItemModel, Unit>)onScreenClick;
        this.onAlarmListClick = (Function1<String, Unit>)onAlarmListClick;
        this.onLocationClick = (Function1<String, Unit>)onLocationClick;
        this.onControlDiagramClick = (Function1<String, Unit>)onControlDiagramClick;
        this.onTableExpansionStateChange = (Function1<String, Unit>)onTableExpansionStateChange;
        this.onEditClick = (Function1<ParamKey.TemplateKey.ResolvedTemplate, Unit>)onEditClick;
        this.onModeClick = (Function1<ControlState, Unit>)onModeClick;
        this.onStartClick = (Function0<Unit>)onStartClick;
        this.onStopClick = (Function0<Unit>)onStopClick;
        this.onControlButtonClick = (Function1<UnitDetailContent.ControlButtonRow, Unit>)onControlButtonClick;
        this.onBreakerClick = (Function1<UnitDetailContent.BreakerRow, Unit>)onBreakerClick;
    }

    /**
     * Only keys that are ResolvedTemplate instances reach onEditClick. Any other key yields null
     * here and ends in the log branch below.
     */
    private final void onEditDataRowClicked(final UnitDetailContent.EditDataRow editDataRow) {
        final ParamKey key = editDataRow.key;
        ParamKey.TemplateKey.ResolvedTemplate onEditClick;
        if (key instanceof ParamKey.TemplateKey.ResolvedTemplate) {
            onEditClick = (ParamKey.TemplateKey.ResolvedTemplate)key;
        }
        else {
            onEditClick = null;
        }
        if (onEditClick == null) {
            // A key that cannot be edited leaves a Crashlytics breadcrumb and the click is
            // dropped, so the user sees no change and the app does not crash.
            FirebaseCrashlytics.getInstance().log("Trying to edit value for " + editDataRow + " which is not resolved WSCO");

            return;
        }
        this.onEditClick.invoke(onEditClick);
    }

    /**
     * Returns the key's own text when ParamKey.isResolved accepts it, and otherwise the string
     * resource n. For example, an unresolved key on an alarm row gives the text of
     * R.string.unit_detail_alarm.
     */
    private final String resolveTitleWithFallback(final ParamKey paramKey, final int n) {
        String s;
        if (ParamKey.isResolved(paramKey)) {
            s = paramKey.getKey();
        }
        else {
            s = this.context.getString(n);
            // The resource string is checked so that a null from getString fails here with this
            // message, rather than reaching a model as a null title.
            UiHelpers.requireNotNullMessage(s, "context.getString(resId)");
        }
        return s;
    }

    @Override
    public void buildModels(final ControllerData controllerData) {
        // Permissions fall back to an empty list when the data or its list is null, so the
        // ControlPermission.hasPermission calls below never get null.
        List permissions;
        if (controllerData != null) {
            permissions = controllerData.permissions;
            if (permissions == null) {
                permissions = EmptyList.INSTANCE;
            }
        }
        else {
            permissions = EmptyList.INSTANCE;
        }
        // Null data, or a null item list, builds no models, and Epoxy shows an empty list.
        if (controllerData != null) {
            final Iterable<ItemModel> items = (Iterable<ItemModel>)controllerData.items;
            if (items != null) {
                int index = 0;
                for (final ItemModel itemModel : items) {
                    final int nextIndex = index + 1;
                    // The index only turns negative once the count wraps past Integer.MAX_VALUE.
                    // The branch then calls the overflow helper, and the throw null after it keeps
                    // control from falling through.
                    if (index < 0) {
                        UiHelpers.throwIndexOverflow();
                        throw null;
                    }
                    final ItemModel itemModel2 = itemModel;
                    final UnitDetailContent content = itemModel2.content;
                    if (content instanceof UnitDetailContent.EditDataRow) {
                        final UnitDetailContent.EditDataRow editDataRow = (UnitDetailContent.EditDataRow)content;
                        final boolean hasSetpointsPermission = controllerData.hasSetpointsPermission;
                        // The click goes through onEditDataRowClicked, so unresolved keys are
                        // filtered there and not passed on.
                        final Function0<Unit> editClick = () -> {
                            this.onEditDataRowClicked((UnitDetailContent.EditDataRow)itemModel2.content);
                            return Unit.INSTANCE;
                        };
                        final DataRowItemModel dataRowItemModel = new DataRowItemModel(editDataRow, hasSetpointsPermission, editClick);
                        // The position suffix keeps ids apart when two items share an id. Item
                        // "pump" at position 3 gets the id "pump_3".
                        dataRowItemModel.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)dataRowItemModel);
                    }
                    else if (content instanceof UnitDetailContent.AlarmListRow) {
                        // The same resolved title is both shown on the row and passed to
                        // onAlarmListClick when it is clicked.
                        final String resolveTitleWithFallback = this.resolveTitleWithFallback(((UnitDetailContent.AlarmListRow)content).key, R.string.unit_detail_alarm);
                        final Function0<Unit> alarmListClick = () -> {
                            this.onAlarmListClick.invoke(resolveTitleWithFallback);
                            return Unit.INSTANCE;
                        };
                        final ScreenItemModel screenItemModel = new ScreenItemModel(resolveTitleWithFallback, alarmListClick);
                        screenItemModel.id(itemModel2.id + "_" + index);
                        // Alarm rows are the only screen rows that get a background color, taken
                        // from controllerData.alarmBackgroundColor.
                        screenItemModel.setBackgroundColor(controllerData.alarmBackgroundColor);
                        this.add((EpoxyModel)screenItemModel);
                    }
                    else if (content instanceof UnitDetailContent.ControlDiagramRow) {
                        // Follows the alarm row pattern with its own fallback resource, and the
                        // title becomes the argument to onControlDiagramClick.
                        final String resolveTitleWithFallback2 = this.resolveTitleWithFallback(((UnitDetailContent.ControlDiagramRow)content).key, R.string.unit_detail_control);
                        final Function0<Unit> controlDiagramClick = () -> {
                            this.onControlDiagramClick.invoke(resolveTitleWithFallback2);
                            return Unit.INSTANCE;
                        };
                        final ScreenItemModel screenItemModel2 = new ScreenItemModel(resolveTitleWithFallback2, controlDiagramClick);
                        screenItemModel2.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)screenItemModel2);
                    }
                    else if (content instanceof UnitDetailContent.LocationRow) {
                        // Location rows do the same with R.string.unit_detail_location, and
                        // onLocationClick receives the title.
                        final String resolveTitleWithFallback3 = this.resolveTitleWithFallback(((UnitDetailContent.LocationRow)content).key, R.string.unit_detail_location);
                        final Function0<Unit> locationClick = () -> {
                            this.onLocationClick.invoke(resolveTitleWithFallback3);
                            return Unit.INSTANCE;
                        };
                        final ScreenItemModel screenItemModel3 = new ScreenItemModel(resolveTitleWithFallback3, locationClick);
                        screenItemModel3.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)screenItemModel3);
                    }
                    else if (content instanceof UnitDetailContent.ScreenRow) {
                        // Screen rows use the key text directly with no resource fallback. Unlike
                        // the other screen rows, the click hands over the whole ItemModel rather
                        // than the title.
                        final String key = ((UnitDetailContent.ScreenRow)content).key.getKey();
                        final Function0<Unit> screenClick = () -> {
                            this.onScreenClick.invoke(itemModel2);
                            return Unit.INSTANCE;
                        };
                        final ScreenItemModel screenItemModel4 = new ScreenItemModel(key, screenClick);
                        screenItemModel4.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)screenItemModel4);
                    }
                    else if (content instanceof UnitDetailContent.TableRow) {
                        final ExpansionState collapsionState = controllerData.collapsionState;
                        final String id = itemModel2.id;
                        // The collapse state and the table id must both be present. Either one
                        // missing throws here rather than being treated as expanded.
                        Objects.requireNonNull(collapsionState);
                        UiHelpers.requireNonNullParam(id, "id");
                        // A listed id marks a collapsed table; its rows are skipped.
                        final boolean contains = ((List)collapsionState.collapsedTables).contains(id);
                        final String key2 = ((UnitDetailContent.TableRow)itemModel2.content).key.getKey();
                        // The header click only reports the table id. The header and its rows
                        // change only after new data arrives with an updated collapse state.
                        final Function0<Unit> tableHeaderClick = () -> {
                            this.onTableExpansionStateChange.invoke(itemModel2.id);
                            return Unit.INSTANCE;
                        };
                        // contains ^ true is the expanded flag, so a collapsed table gets a header
                        // marked false and an expanded table one marked true.
                        final TableHeaderItemModel tableHeaderItemModel = new TableHeaderItemModel(key2, contains ^ true, tableHeaderClick);
                        tableHeaderItemModel.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)tableHeaderItemModel);
                        if (!contains) {
                            int rowIndex = 0;
                            // Child rows are built only for expanded tables, and they follow their
                            // header directly in list order.
                            for (final UnitDetailContent.EditDataRow next : ((UnitDetailContent.TableRow)itemModel2.content).rows) {
                                final int nextRowIndex = rowIndex + 1;
                                if (rowIndex < 0) {
                                    UiHelpers.throwIndexOverflow();
                                    throw null;
                                }
                                final UnitDetailContent.EditDataRow editDataRow2 = next;
                                // Table rows use the same setpoints flag as top-level data rows,
                                // so editing is allowed or barred for both alike.
                                final boolean hasSetpointsPermission2 = controllerData.hasSetpointsPermission;
                                final Function0<Unit> rowEditClick = () -> {
                                    this.onEditDataRowClicked(editDataRow2);
                                    return Unit.INSTANCE;
                                };
                                final DataRowItemModel dataRowItemModel2 = new DataRowItemModel(editDataRow2, hasSetpointsPermission2, rowEditClick);
                                // Child ids combine the table id, the row position within the
                                // table and the row key, as in "tbl_0_Temp". The row position
                                // restarts at zero for each table, and the table id prefix keeps
                                // rows of different tables apart.
                                dataRowItemModel2.id(itemModel2.id + "_" + rowIndex + "_" + editDataRow2.key.getKey());
                                this.add((EpoxyModel)dataRowItemModel2);
                                rowIndex = nextRowIndex;
                            }
                        }
                    }
                    else if (content instanceof UnitDetailContent.ControlButtonRow) {
                        // Permission code 1 decides whether the button is enabled. Start/stop rows
                        // check the same code.
                        final boolean enabled = ControlPermission.hasPermission(permissions, 1);
                        final String key3 = ((UnitDetailContent.ControlButtonRow)itemModel2.content).key.getKey();
                        final ColorPreferences colors = this.colors;
                        final Function0<Unit> controlButtonClick = () -> {
                            // The click passes on the row taken from the item when the click
                            // happens, so the callback can read the row's key and data.
                            this.onControlButtonClick.invoke((UnitDetailContent.ControlButtonRow)itemModel2.content);
                            return Unit.INSTANCE;
                        };
                        final UserButtonItemModel userButtonItemModel = new UserButtonItemModel(key3, colors, enabled, controlButtonClick);
                        userButtonItemModel.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)userButtonItemModel);
                    }
                    else if (content instanceof UnitDetailContent.ModeRow) {
                        // Mode rows check permission code 3, unlike the other control rows.
                        final boolean enabled2 = ControlPermission.hasPermission(permissions, 3);
                        final List<ControlState> states = ((UnitDetailContent.ModeRow)content).states;
                        final Function1<ControlState, Unit> onModeClick = this.onModeClick;
                        // onModeClick is passed straight to the model, which calls it with the
                        // chosen ControlState.
                        final StateSelectorItemModel stateSelectorItemModel = new StateSelectorItemModel(states, enabled2, onModeClick);
                        stateSelectorItemModel.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)stateSelectorItemModel);
                    }
                    else if (content instanceof UnitDetailContent.StartStopRow) {
                        final boolean enabled3 = ControlPermission.hasPermission(permissions, 1);
                        final Function0<Unit> onStartClick = this.onStartClick;
                        final Function0<Unit> onStopClick = this.onStopClick;
                        // One model carries both callbacks, and neither receives an argument, so
                        // the receiver has to know which unit is shown.
                        final StartStopItemModel startStopItemModel = new StartStopItemModel(enabled3, onStartClick, onStopClick);
                        startStopItemModel.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)startStopItemModel);
                    }
                    else if (content instanceof UnitDetailContent.BreakerRow) {
                        // Breaker rows check permission code 2, and the model gets the row's
                        // Breaker value to display.
                        final boolean enabled4 = ControlPermission.hasPermission(permissions, 2);
                        final String key4 = ((UnitDetailContent.BreakerRow)itemModel2.content).key.getKey();
                        final Breaker breaker = ((UnitDetailContent.BreakerRow)itemModel2.content).breaker;
                        final Function0<Unit> breakerClick = () -> {
                            this.onBreakerClick.invoke((UnitDetailContent.BreakerRow)itemModel2.content);
                            return Unit.INSTANCE;
                        };
                        // The argument order here differs from the other models: the enabled flag
                        // comes first, then the title.
                        final CircuitBreakerItemModel circuitBreakerItemModel = new CircuitBreakerItemModel(enabled4, key4, breaker, breakerClick);
                        circuitBreakerItemModel.id(itemModel2.id + "_" + index);
                        this.add((EpoxyModel)circuitBreakerItemModel);
                    }
                    else if (content instanceof UnitDetailContent.PlaceholderRow) {
                        // Placeholder rows add no model.
                    }
                    // The index advances for every item, including placeholders and unmatched
                    // content types. Ids therefore follow the source position rather than the
                    // number of models added: with a placeholder at 0, the next item gets the
                    // suffix "_1".
                    index = nextIndex;
                }
            }
        }
    }
}
