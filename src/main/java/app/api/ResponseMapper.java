/*
 * Gathers many small RxJava mapping functions into one class. Each public constant is an instance
 * with a fixed kind, and apply switches on that kind to run one conversion. The conversions cover
 * wrapping and unwrapping API results, turning errors into completed Completables and reading
 * Resource and LoadState variants. They also derive UI values such as filter icons, empty-list
 * flags and whether settings match the defaults. Instances keep no state beyond kind.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.User;
import cz.jalvanix.websupervisor.model.api.model.UserSettingsKt;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.response.UnitDetail;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;
import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import cz.jalvanix.websupervisor4.R;

import app.home.GPSPosition;
import app.home.ValuesSnapshot;
import app.home.UnitWithMainValueAndState;
import app.home.UnitWithPositionAndState;
import app.home.UnitWithValues;
import app.groups.ui.ListItem;
import app.model.AlarmCategory;
import app.model.AlarmState;
import app.model.LoadState;
import app.model.Resource;
import app.model.SettingsState;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import app.account.AccountSettings;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.support.LocaleManager;
import app.support.Optional;
import app.template.UnitTemplate;
import app.util.UiHelpers;
import app.util.types.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Mapping functions for API responses and UI state, selected by {@code kind}.
 */
public final class ResponseMapper implements Function<Object,Object> {
    public static final ResponseMapper wrapListResponse;
    public static final ResponseMapper findUnitValue;
    public static final ResponseMapper unwrapValues;
    public static final ResponseMapper userWithSettings;
    public static final ResponseMapper userWithAccountSettings;
    public static final ResponseMapper extractUser;
    public static final ResponseMapper emptyOnError;
    public static final ResponseMapper ignoreErrors;
    public static final ResponseMapper extractResult;
    public static final ResponseMapper isReloading;
    public static final ResponseMapper unitInfo;
    public static final ResponseMapper splitBasicGroups;

    public static final ResponseMapper filterIconRes;
    public static final ResponseMapper isListEmpty;
    public static final ResponseMapper isDefaultFilter;
    public static final ResponseMapper extractErrorMessage;
    public static final ResponseMapper isNotFailure;
    public static final ResponseMapper extractStateValue;
    public static final ResponseMapper isEmptyListA;
    public static final ResponseMapper isEmptyListB;
    public static final ResponseMapper isNotSuccess;
    public static final ResponseMapper extractErrorFlag;
    /**
     * Chooses the branch in apply. Kinds 0 to 20 each have their own case, and every other value,
     * including 21 for extractErrorFlag, falls to default.
     */
    public final int kind;
    static {
        // Each constant gets the kind of its case in apply, so changing a number here changes
        // which conversion that constant runs.
        wrapListResponse = new ResponseMapper(0);
        findUnitValue = new ResponseMapper( 1);
        unwrapValues = new ResponseMapper( 2);
        userWithSettings = new ResponseMapper( 3);
        userWithAccountSettings = new ResponseMapper( 4);
        extractUser = new ResponseMapper( 5);
        emptyOnError = new ResponseMapper(6);
        ignoreErrors = new ResponseMapper( 7);
        extractResult = new ResponseMapper( 8);
        isReloading = new ResponseMapper( 9);
        unitInfo = new ResponseMapper( 10);
        splitBasicGroups = new ResponseMapper( 11);

        filterIconRes = new ResponseMapper( 12);
        isListEmpty = new ResponseMapper( 13);
        isDefaultFilter = new ResponseMapper( 14);
        extractErrorMessage = new ResponseMapper( 15);
        isNotFailure = new ResponseMapper( 16);
        extractStateValue = new ResponseMapper( 17);
        isEmptyListA = new ResponseMapper(18);
        isEmptyListB = new ResponseMapper( 19);
        isNotSuccess = new ResponseMapper(20);
        extractErrorFlag = new ResponseMapper( 21);
    }

    /**
     * Each case casts p1 to the type it expects, so input of another type throws
     * ClassCastException. z starts true and matters only in cases 14, 16 and 20.
     */
    @Override
    public final Object apply(Object p1) throws IOException {

        boolean z = true;
        switch (kind) {
            case 0: {
                List list = (List) p1;
                UiHelpers.requireNonNullParam(list, "it");
                // Wraps the whole list, unchanged, in a new UnitTemplate.
                return new UnitTemplate(list);
            }
            // Expects a kotlin.Pair of a value-response list and a unit. It returns a Single of
            // the unit with its computed position and parsed alarm state.
            case 1:
                kotlin.Pair pair = ((kotlin.Pair) p1);
                UiHelpers.requireNonNullParam(pair, "<name for destructuring parameter 0>");
                List units = (List) pair.getFirst();
                ComapUnit unit = ((ComapUnit) pair.getSecond());

                AlarmState.AlarmStateParser parser = AlarmState.parser;
                Object res;
                String stringValue;
                // Only the first response in the list is searched. An empty list fails at get(0),
                // and if no value matches, the NoSuchElementException below is thrown.
                for (Iterator it = ((ValueResponseDescription)units.get(0)).getValues().iterator(); it.hasNext(); ) {
                    Object element = it.next();
                    // The first value whose GUID equals this fixed identifier supplies the alarm
                    // state label. That value's string must be non-null before it is parsed.
                    if (UiHelpers.areEqual(((Value) element).getGuid(), "67FFAE7E-A514-427E-9E5E-C898E3C81572")) {
                        res = element;
                        stringValue = ((Value)res).getSv();
                        UiHelpers.checkNotNull(stringValue);
                        AlarmState alarmState = parser.fromLabel(stringValue);
                        UiHelpers.requireNotNullMessage(unit, "unit");
                        // The position is derived from the unit, the full response list and the
                        // parsed alarm state together.
                        GPSPosition position = LocaleManager.unitPosition(unit, units, alarmState);
                        UnitWithPositionAndState unitWithPositionAndState = new UnitWithPositionAndState(unit, position, alarmState);
                        return Single.just(unitWithPositionAndState);
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 2: {
                Optional optional = (Optional) p1;
                UiHelpers.requireNonNullParam(optional, "it");
                ValuesSnapshot it = (ValuesSnapshot) optional.item;
                List<UnitWithValues> list2 = null;
                if (it != null) {
                    list2 = it.units;
                }
                // A missing snapshot, or one with null units, becomes an empty list rather than
                // null.
                return list2 == null ? EmptyList.INSTANCE : list2;
            }
            // Parses the settings list into AccountSettings and pairs it with the unchanged user.
            // Case 4 does the same.
            case 3:
                Pair pair3 = (Pair) p1;
                UiHelpers.requireNonNullParam(pair3, "<name for destructuring parameter 0>");
                User user3 = (User) pair3.first;
                List settings3 = (List) pair3.second;
                UiHelpers.requireNotNullMessage(settings3, "settings");
                AccountSettings accountSettings3 = UserSettingsKt.parseAccountSettings(settings3);
                return new Pair(user3, accountSettings3);

            case 4:
                Pair pair4 = (Pair) p1;
                UiHelpers.requireNonNullParam(pair4, "<name for destructuring parameter 0>");
                User user4 = (User) pair4.first;
                List settings4 = (List) pair4.second;
                UiHelpers.requireNotNullMessage(settings4, "settings");
                AccountSettings accountSettings4 = UserSettingsKt.parseAccountSettings(settings4);
                return new Pair(user4, accountSettings4);

            // Drops the second element of the pair and returns the user alone.
            case 5: {
                Pair pair5 = (Pair) p1;
                UiHelpers.requireNonNullParam(pair5, "<name for destructuring parameter 0>");
                return (User) pair5.first;
            }

            // Any throwable is replaced by an already completed Completable, so the error does not
            // travel further downstream. Case 7 behaves the same.
            case 6:
                UiHelpers.requireNonNullParam((Throwable) p1, "it");
                return Completable.complete();

            case 7:
                UiHelpers.requireNonNullParam((Throwable) p1, "it");
                return Completable.complete();

            case 8: {
                Resource resource = (Resource) p1;
                UiHelpers.requireNonNullParam(resource, "it");
                // Only a Resource.Loaded can be unwrapped; any other variant throws
                // ClassCastException.
                return ((Resource.Loaded) resource).data;
            }

            case 9:
                UiHelpers.requireNonNullParam((Resource) p1, "state");
                // The result is boxed to Boolean: true only for Reloading, false for every other
                // Resource variant.
                return p1 instanceof Resource.Reloading;
            case 10:
                UiHelpers.requireNonNullParam((UnitDetail) p1, "it");
                return ((UnitDetail)p1).getInfo();
            // Flattens basic groups. The result holds every item that is not a basic group, in its
            // original order, followed by one UnitItem for each unit of each basic group, in group
            // order. Example: [basic group with u1 and u2, group B, unit C] becomes [B, C,
            // UnitItem(u1), UnitItem(u2)].
            case 11: {
                List list;
                list = (List) p1;
                UiHelpers.requireNonNullParam(list, "items");
                Iterable spreadItem = list;

                Iterable nonBasic = list;
                Collection filterTo = new ArrayList();
                Iterator it = spreadItem.iterator();

                // Everything except basic groups is kept as it is.
                while (it.hasNext()) {
                    Object element = it.next();
                    // An item counts as a basic group only if it is a GroupItem whose group type
                    // equals "BasicGroup". The second loop uses the exact opposite test, so each
                    // item lands in exactly one of the two lists.
                    if (!(element instanceof ListItem.GroupItem && UiHelpers.areEqual(((ListItem.GroupItem) element).group.getGroupType(), "BasicGroup"))) {
                        filterTo.add(element);
                    }
                }

                Collection filterTo2 = new ArrayList();
                Iterator it2 = nonBasic.iterator();

                while (it2.hasNext()) {
                    Object element = it2.next();
                    if (element instanceof ListItem.GroupItem && UiHelpers.areEqual(((ListItem.GroupItem) element).group.getGroupType(), "BasicGroup")) {
                        filterTo2.add(element);
                    }
                }

                // Basic groups are replaced by their units.
                Collection allUnits = new ArrayList();
                Iterator it3 = ((List) filterTo2).iterator();
                while (it3.hasNext()) {
                    Object it4 = it3.next();
                    CollectionsKt.addAll(allUnits, ((ListItem.GroupItem) it4).units);
                }

                Iterable unwrappedItems = allUnits;
                // The capacity hint is the size of allUnits, because it is a collection; otherwise
                // it would be 10.
                Collection generated = new ArrayList(CollectionsKt.collectionSizeOrDefault(allUnits, 10));
                Iterator it5 = unwrappedItems.iterator();

                while (it5.hasNext()) {
                    Object item = it5.next();
                    // Each unit becomes a UnitItem built with false as its second argument.
                    generated.add(new ListItem.UnitItem((UnitWithMainValueAndState) item, false));
                }

                // plus builds a new list with the kept items first and the generated unit items
                // after them; neither input list is changed.
                return CollectionsKt.plus((List) filterTo, (List) generated);
            }

            // Maps the default-filter flag to an icon: true gives ic_filter, false gives
            // ic_filter_active.
            case 12:

                UnitsFragment.UnitsFactory factory = UnitsFragment.FACTORY;

                UiHelpers.requireNonNullParam((Boolean)p1, "default");
                return (((Boolean)p1).booleanValue() ? R.drawable.ic_filter : R.drawable.ic_filter_active);

            case 13:
                UiHelpers.requireNonNullParam((List) p1, "it");
                // A boxed emptiness check; cases 18 and 19 give the same result.
                return Boolean.valueOf(((List)p1).isEmpty());

            // Example: alarm filters equal to DEFAULT but a different group filter give false.
            case 14: {
                SettingsState state = (SettingsState) p1;
                UiHelpers.requireNonNullParam(state, "it");
                List<AlarmCategory> categories = state.alarmFilters;
                SettingsState defaultState = SettingsState.DEFAULT;
                // The result stays true only when both the categories and the group filter equal
                // DEFAULT.
                if (!UiHelpers.areEqual(categories, defaultState.alarmFilters) || state.groupFilter != defaultState.groupFilter) {
                    z = false;
                }

                return z;
            }
            case 15:
                UiHelpers.requireNonNullParam((LoadState) p1, "it");
                // Valid only for Error; every other state throws ClassCastException.
                return ((LoadState.Error) ((LoadState)p1)).getError();

            case 16:
                UiHelpers.requireNonNullParam((LoadState) p1, "it");
                // True only for a Loading state that is not a manual refresh.
                return !(p1 instanceof LoadState.Loading) || ((LoadState.Loading) p1).getManualRefresh() ? false : z;

            case 17:
                UiHelpers.requireNonNullParam((SettingsState) p1, "it");
                // Gives the icon resource of the current sort order.
                return ((SettingsState)p1).sort.iconRes;

            case 18:
                UiHelpers.requireNonNullParam((List) p1, "it");
                return Boolean.valueOf(((List)p1).isEmpty());

            case 19:
                UiHelpers.requireNonNullParam((List) p1, "it");
                return Boolean.valueOf(((List)p1).isEmpty());

            case 20:
                UiHelpers.requireNonNullParam((LoadState) p1, "it");
                // Same rule as case 16: true only for Loading that is not a manual refresh.
                return !(p1 instanceof LoadState.Loading) || ((LoadState.Loading) p1).getManualRefresh() ? false : z;

            default:
                UiHelpers.requireNonNullParam((LoadState) p1, "it");
                // Same as case 15: valid only for Error states.
                return ((LoadState.Error) ((LoadState)p1)).getError();
        }
    }

    public ResponseMapper  (int kind) {
        this.kind = kind;
    }

}
