/*
 * Holds the state of one unit's detail screen and its alarms, keyed by the unit guid given at
 * construction. setNotifications builds a stream from either the cached snapshot or the cache's
 * unit subject under a refresh policy, runs it through UnitStateMapper, and delivers results to
 * handlers that own the outcome. resolveParameters walks template items recursively and attaches
 * formatted values, editability and parsed control or breaker states found in the communication
 * objects and value lists. Writes go through saveValue, which wraps one Value in a request for
 * this unit, and every stream passes through the ErrorTransformer helpers with no custom mapper.
 */
package app.home;

import android.annotation.SuppressLint;

import app.api.ServerApi;
import app.api.ResponseMapper2;
import app.control.IndexedNoOp;
import app.common.ErrorConsumer;
import app.control.Breaker;
import app.control.ControlState;
import app.domain.UnitSnapshot;
import app.enums.IntArrays;
import app.handlers.LambdaDispatcher;
import app.login.DispatchingHandler;
import app.model.BreakerStateParser;
import app.model.ControlStatesParser;
import app.model.FormattedValue;
import app.model.Resource;
import app.template.ItemModel;
import app.template.ParamKey;
import app.template.UnitDetailContent;
import app.template.UnitTemplate;
import util.SchedulersKt;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.Alarm;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.CommunicationObject;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;
import error.mapping.ErrorTransformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.HttpException;

public final class UnitStatePresenter implements UnitAlarmsController, ErrorTransformer, UnitObserver {

    /**
     * All cache lookups, saveValue requests and setNotifications use this guid; observeUnit is the
     * only method here that takes a guid from its caller.
     */
    public final String unitGuid;

    public final ServerApi apiInteractor;

    public final UnitCache unitCache;

    public final ControlStatesParser stateParser;

    public final BreakerStateParser breakerParser;

    public final UnitStateSource stateSource;

    /**
     * A BehaviorSubject, so each new subscriber to getUnitDetail first gets the latest Resource;
     * setNotifications may push a Loaded or Empty value into it directly.
     */
    public final io.reactivex.subjects.BehaviorSubject<Resource<UnitSnapshot>> resultSubject;

    /**
     * Starts with the cached alarms when a snapshot exists at construction and is empty otherwise;
     * getAlarms hands out this subject.
     */
    public final io.reactivex.subjects.BehaviorSubject<List<Alarm>> alarmsSubject;

    public UnitStatePresenter(String unitGuid, ServerApi apiInteractor, UnitCache unitCache, ControlStatesParser stateParser, BreakerStateParser breakerParser) {
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        UiHelpers.requireNonNullParam(apiInteractor, "apiInteractor");
        UiHelpers.requireNonNullParam(unitCache, "unitCache");
        UiHelpers.requireNonNullParam(stateParser, "stateParser");
        UiHelpers.requireNonNullParam(breakerParser, "breakerParser");
        this.unitGuid = unitGuid;
        this.apiInteractor = apiInteractor;
        this.unitCache = unitCache;
        this.stateParser = stateParser;
        this.breakerParser = breakerParser;
        // Built from the same cache, API and guid, so observeUnit and the refresh policy in
        // setNotifications see the same data as the cache lookups here.
        this.stateSource = new UnitStateSource(unitCache, apiInteractor, unitGuid);
        this.resultSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.alarmsSubject = io.reactivex.subjects.BehaviorSubject.create();
        // Reading the cache in the constructor lets alarm subscribers see cached alarms before any
        // network result arrives.
        UnitSnapshot settings = unitCache.getSettings(unitGuid);
        if (settings != null) {
            this.alarmsSubject.onNext(settings.alarms);
        }
    }

    @Override
    public final <T> io.reactivex.Observable<T> mapObservableErrors(io.reactivex.Observable<T> observable, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> errorMapper) {
        return ErrorTransformer.ErrorMapperUtils.mapObservableErrorsWith(this, observable, errorMapper);
    }

    @Override
    public final <T> io.reactivex.Single<T> mapSingleErrors(io.reactivex.Single<T> single, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> errorMapper) {
        return ErrorTransformer.ErrorMapperUtils.mapSingleErrorsWith(this, single, errorMapper);
    }

    @Override
    public final Throwable mapError(Throwable error, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> errorMapper) {
        return ErrorTransformer.ErrorMapperUtils.mapThrowable(error, errorMapper);
    }

    @Override
    public final io.reactivex.Observable<ComapUnit> observeUnit(String unitGuid, boolean forceRefresh) {
        UiHelpers.requireNonNullParam(unitGuid, "unitGuid");
        return this.stateSource.observeUnit(unitGuid, forceRefresh);
    }

    @Override
    public final io.reactivex.Observable<Resource<UnitSnapshot>> getUnitDetail() {
        return this.resultSubject;
    }

    @Override
    public final io.reactivex.Completable saveNote(String guid, String newValue) {
        // The note text is wrapped in a Value for the given guid and sent through saveValue, then
        // applySchedulers is applied to the resulting Completable.
        return SchedulersKt.applySchedulers(saveValue(new Value(guid, 1, null, newValue, null, null, "S", "", null)));
    }

    @Override
    @SuppressLint("CheckResult")
    public final void setNotifications(boolean isIntroScreen, boolean hasVisibleIndicators) {
        // When indicators are visible, the subject first gets the cached snapshot as Loaded or,
        // with no snapshot, Resource.Empty, before any stream work starts.
        if (hasVisibleIndicators) {
            if (this.unitCache.getSettings(this.unitGuid) != null) {
                io.reactivex.subjects.BehaviorSubject<Resource<UnitSnapshot>> subject = this.resultSubject;
                // The cache is read a second time here; checkNotNull relies on the snapshot still
                // being there after the check just above.
                UnitSnapshot cached = this.unitCache.getSettings(this.unitGuid);
                UiHelpers.checkNotNull(cached);
                subject.onNext(new Resource.Loaded<>(cached));
            } else {
                this.resultSubject.onNext(Resource.Empty.INSTANCE);
            }
        }
        UnitSnapshot settings = this.unitCache.getSettings(this.unitGuid);
        io.reactivex.Observable unitStream;
        // The cached unit and template are used only when a snapshot exists and this is not the
        // intro screen; the intro screen always goes through the refresh path.
        if (settings != null && !isIntroScreen) {
            ComapUnit comapUnit = settings.unit;
            UnitTemplate template = settings.template;
            unitStream = io.reactivex.Observable.just(new UnitWithTemplate(comapUnit, template));
            UiHelpers.requireNotNullMessage(unitStream, "{\n            Observable\u2026)\n            )\n        }");
        } else {
            UnitCache cache = this.unitCache;
            String unitId = this.unitGuid;
            Objects.requireNonNull(cache);
            UiHelpers.requireNonNullParam(unitId, "unitId");
            io.reactivex.subjects.BehaviorSubject<Resource<ComapUnit>> unitSubject = cache.getUnitSubject(unitId);
            // The cache's unit subject is filtered by the refresh policy for isIntroScreen,
            // flattened by STATE_TO_OBSERVABLE, and each unit goes to UnitStateMapper with index
            // 1.
            unitStream = this.stateSource.applyRefreshPolicy(unitSubject, isIntroScreen).flatMap(ResponseMapper2.STATE_TO_OBSERVABLE).flatMapSingle(new UnitStateMapper(this, 1));
            UiHelpers.requireNotNullMessage(unitStream, "{\n            unitCache.\u2026              }\n        }");
        }
        // Both branches end up here, so UnitStateMapper with index 0 sees every unit, whether it
        // came from the cache or from a refresh.
        io.reactivex.Observable flatMapSingle = unitStream.flatMapSingle(new UnitStateMapper(this, 0));
        UiHelpers.requireNotNullMessage(flatMapSingle, "getUnitWithTemplateStrea\u2026          }\n            }");
        // The upstream work is subscribed on io.reactivex.schedulers.Schedulers.IO rather than on the caller's thread.
        io.reactivex.Observable subscribeOn = flatMapSingle.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        UiHelpers.checkNotNullState(subscribeOn, "this.subscribeOn(Schedulers.io())");
        // Success goes to DispatchingHandler with index 4 and errors to LambdaDispatcher with
        // index 3. The returned Disposable is dropped, and the @SuppressLint on the method
        // silences the lint check for that.
        mapObservableErrors(subscribeOn, null).subscribe(new DispatchingHandler(this, 4), new LambdaDispatcher(this, 3));
    }

    public final io.reactivex.Completable applyErrorHandling(io.reactivex.Completable completable, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> errorMapper) {
        // A null errorMapper passes through to mapCompletableErrors, which callers here always
        // rely on.
        return ErrorTransformer.ErrorMapperUtils.mapCompletableErrors(this, completable, errorMapper);
    }

    @Override
    public final io.reactivex.Completable saveValue(Value value) {
        // One Value is sent as a one-element list inside a one-element request list for this unit,
        // with 0 as the second field, and errors pass through applyErrorHandling.
        return applyErrorHandling(this.apiInteractor.saveValues(java.util.Collections.singletonList(new ValueResponseDescription(this.unitGuid, 0, java.util.Collections.singletonList(value)))), null);
    }

    @Override
    public final io.reactivex.Observable<List<Alarm>> getAlarms() {
        return this.alarmsSubject;
    }

    @Override
    public final void resetAlarm() {
        // Sends the fixed string "AlarmReset". Completion and failure go to the shared
        // IndexedNoOp and ErrorConsumer instances, and nothing is returned to the
        // caller.
        io.reactivex.Completable resetRequest = SchedulersKt.applySchedulers(saveValue(new Value("E8F7731F-8C6E-4515-8926-3B3F5DDAC8E3", 1, null, "AlarmReset", null, null, "S", "", null)));
        IndexedNoOp onComplete = IndexedNoOp.INDEX_0;
        ErrorConsumer onError = ErrorConsumer.NOOP_ONE;
        resetRequest.subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * Returns a new list in the same order and with the same ids as paramItems, each key passed
     * through resolveSource. ScreenRow items and TableRow rows are resolved recursively. An empty
     * input gives an empty list, and an unknown content type throws kotlin.NoWhenBranchMatchedException.
     */
    public final List<ItemModel> resolveParameters(List<ItemModel> paramItems, List<CommunicationObject> communications, List<ValueResponseDescription> values) {
        // collectionSizeOrDefault gives the list's real size here because paramItems is a List, so
        // the result list is sized to match.
        int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(paramItems, 10);
        ArrayList<ItemModel> arrayList = new ArrayList<>(capacity);
        for (ItemModel itemModel : paramItems) {
            String id = itemModel.id;
            UnitDetailContent unitDetailContent = itemModel.content;
            // Only edit rows and table rows compute editability; for all other row types, editable
            // is never read.
            boolean isEditRow = unitDetailContent instanceof UnitDetailContent.EditDataRow;
            boolean editable = false;
            UnitDetailContent resolvedContent;
            if (isEditRow) {
                ParamKey key = resolveSource(((UnitDetailContent.EditDataRow) unitDetailContent).key, communications, values);
                UnitDetailContent.EditDataRow content = (UnitDetailContent.EditDataRow) itemModel.content;
                // Editability is checked on the original, unresolved key: the template must mark
                // the row editable and isNumericSource must accept it.
                if (content.editable && isNumericSource(content.key, communications)) {
                    editable = true;
                }
                resolvedContent = new UnitDetailContent.EditDataRow(key, editable);
            } else if (unitDetailContent instanceof UnitDetailContent.AlarmListRow) {
                ParamKey key = resolveSource(((UnitDetailContent.AlarmListRow) unitDetailContent).key, communications, values);
                resolvedContent = new UnitDetailContent.AlarmListRow(key);
            } else if (unitDetailContent instanceof UnitDetailContent.ControlDiagramRow) {
                ParamKey key = resolveSource(((UnitDetailContent.ControlDiagramRow) unitDetailContent).key, communications, values);
                resolvedContent = new UnitDetailContent.ControlDiagramRow(key);
            } else if (unitDetailContent instanceof UnitDetailContent.LocationRow) {
                ParamKey key = resolveSource(((UnitDetailContent.LocationRow) unitDetailContent).key, communications, values);
                resolvedContent = new UnitDetailContent.LocationRow(key);
            } else if (unitDetailContent instanceof UnitDetailContent.ScreenRow) {
                ParamKey key = resolveSource(((UnitDetailContent.ScreenRow) unitDetailContent).key, communications, values);
                // Nested screen items are resolved with the same communications and values, so the
                // recursion goes as deep as the screen nesting.
                List<ItemModel> items = resolveParameters(((UnitDetailContent.ScreenRow) itemModel.content).items, communications, values);
                resolvedContent = new UnitDetailContent.ScreenRow(key, items);
            } else if (unitDetailContent instanceof UnitDetailContent.TableRow) {
                ParamKey key = resolveSource(((UnitDetailContent.TableRow) unitDetailContent).key, communications, values);
                List<UnitDetailContent.EditDataRow> list = ((UnitDetailContent.TableRow) itemModel.content).rows;
                int rowCapacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10);
                ArrayList<UnitDetailContent.EditDataRow> rows = new ArrayList<>(rowCapacity);
                for (UnitDetailContent.EditDataRow editDataRow : list) {
                    ParamKey rowKey = resolveSource(editDataRow.key, communications, values);
                    // Each table row follows the same two-part editability rule as a top-level
                    // edit row.
                    boolean rowEditable = editDataRow.editable && isNumericSource(editDataRow.key, communications);
                    rows.add(new UnitDetailContent.EditDataRow(rowKey, rowEditable));
                }
                resolvedContent = new UnitDetailContent.TableRow(key, rows);
            } else if (unitDetailContent instanceof UnitDetailContent.ControlButtonRow) {
                UnitDetailContent.ControlButtonRow button = (UnitDetailContent.ControlButtonRow) unitDetailContent;
                String title = button.controlId;
                ParamKey key = resolveSource(button.key, communications, values);
                // Same object as unitDetailContent, so the button's controlId, enabled flag and
                // command carry over unchanged.
                UnitDetailContent.ControlButtonRow original = (UnitDetailContent.ControlButtonRow) itemModel.content;
                boolean enabled = original.enabled;
                String hint = original.command;
                // title holds the button's controlId and hint holds its command; only the key is
                // replaced by the resolved one.
                resolvedContent = new UnitDetailContent.ControlButtonRow(title, key, enabled, hint);
            } else {
                boolean isModeRow = unitDetailContent instanceof UnitDetailContent.ModeRow;
                // Shared by the mode and breaker branches. It stays null when values is empty, the
                // first description has no values, or no guid matches, and the parsers then
                // receive null.
                Value value = null;
                if (isModeRow) {
                    ParamKey key = resolveSource(((UnitDetailContent.ModeRow) unitDetailContent).key, communications, values);
                    boolean checked = ((UnitDetailContent.ModeRow) itemModel.content).checked;
                    // Only the first ValueResponseDescription is searched, and the first Value
                    // with the fixed guid is used.
                    ValueResponseDescription description = kotlin.collections.CollectionsKt.firstOrNull(values);
                    if (description != null) {
                        List<Value> parsed = description.getValues();
                        if (parsed != null) {
                            for (Value candidate : parsed) {
                                if (UiHelpers.areEqual(candidate.getGuid(), "49424e2b-1009-471c-b8e3-3e84e9c16159")) {
                                    value = candidate;
                                    break;
                                }
                            }
                        }
                    }
                    // The parsed control states replace whatever the template row held, while
                    // checked is copied from the template.
                    List<ControlState> states = this.stateParser.parseControlStates(value);
                    resolvedContent = new UnitDetailContent.ModeRow(key, checked, states);
                } else if (unitDetailContent instanceof UnitDetailContent.StartStopRow) {
                    ParamKey key = resolveSource(((UnitDetailContent.StartStopRow) unitDetailContent).key, communications, values);
                    boolean running = ((UnitDetailContent.StartStopRow) itemModel.content).running;
                    resolvedContent = new UnitDetailContent.StartStopRow(key, running);
                } else if (unitDetailContent instanceof UnitDetailContent.BreakerRow) {
                    UnitDetailContent.BreakerRow breakerContent = (UnitDetailContent.BreakerRow) unitDetailContent;
                    String title = breakerContent.controlId;
                    ParamKey key = resolveSource(breakerContent.key, communications, values);
                    UnitDetailContent.BreakerRow breakerRow = (UnitDetailContent.BreakerRow) itemModel.content;
                    boolean enabled = breakerRow.enabled;
                    String hint = breakerRow.command;
                    // Kind indexes 0 to 2 each pick a state guid. Index 3 is accepted but leaves
                    // stateGuid null, and any other index throws kotlin.NoWhenBranchMatchedException.
                    int kindIndex = IntArrays.ordinal(breakerRow.kind);
                    String stateGuid = null;
                    if (kindIndex == 0) {
                        stateGuid = "5bbc94e2-2497-4d2b-a3e6-1c798d0b6430";
                    } else if (kindIndex == 1) {
                        stateGuid = "b0f910f3-14e4-4bd1-8db1-739e26680b9c";
                    } else if (kindIndex == 2) {
                        stateGuid = "d7b2757b-813b-44d9-8ed1-2681afb284f3";
                    } else if (kindIndex != 3) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    BreakerStateParser breakerStateParser = this.breakerParser;
                    // As in the mode branch, only the first description is searched, for the guid
                    // chosen by the breaker kind.
                    ValueResponseDescription description = kotlin.collections.CollectionsKt.firstOrNull(values);
                    if (description != null) {
                        List<Value> parsed = description.getValues();
                        if (parsed != null) {
                            for (Value candidate : parsed) {
                                if (UiHelpers.areEqual(candidate.getGuid(), stateGuid)) {
                                    value = candidate;
                                    break;
                                }
                            }
                        }
                    }
                    // The parsed breaker is stored with the row's controlId, resolved key, enabled
                    // flag and command.
                    Breaker breaker = breakerStateParser.parseBreakerState(value);
                    resolvedContent = new UnitDetailContent.BreakerRow(title, key, enabled, hint, breaker);
                } else {
                    if (!(unitDetailContent instanceof UnitDetailContent.PlaceholderRow)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // Placeholder rows share one instance and have no key to resolve.
                    resolvedContent = UnitDetailContent.PlaceholderRow.instance;
                }
            }
            // The item id is kept, so the output can be matched to the template item by item.
            arrayList.add(new ItemModel(id, resolvedContent));
        }
        return arrayList;
    }

    /**
     * Returns true only for a TemplateKey whose templateId equals a communication object's guid
     * exactly, case included, and whose type is "WSVT_String" or "WSVT_Number". Any other key
     * type, or an id with no match, gives false because contains is then called with null.
     */
    public final boolean isNumericSource(ParamKey key, List<CommunicationObject> communications) {
        List<String> editableTypes = java.util.Arrays.asList("WSVT_String", "WSVT_Number");
        if (key instanceof ParamKey.TemplateKey) {
            CommunicationObject communicationObject = null;
            for (CommunicationObject candidate : communications) {
                if (UiHelpers.areEqual(candidate.getGuid(), ((ParamKey.TemplateKey) key).templateId)) {
                    communicationObject = candidate;
                    break;
                }
            }
            return kotlin.collections.CollectionsKt.contains(editableTypes, communicationObject == null ? null : communicationObject.getWsvType());
        }
        return false;
    }

    /**
     * Both guid searches ignore case under the default locale, e.g. "AB12" matches "ab12". The
     * communication object and the value must both be found, or the result is null. values must
     * not be empty, and its first description must have a non-null value list.
     */
    public final FormattedValue findValueDescription(String guid, List<CommunicationObject> communications, List<ValueResponseDescription> values) {
        Iterator<CommunicationObject> iterator = communications.iterator();
        Object found;
        String lowerCase;
        String lowerCase2;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            String objectGuid = ((CommunicationObject) found).getGuid();
            Locale locale = Locale.getDefault();
            UiHelpers.requireNotNullMessage(locale, "getDefault()");
            // Both sides are lower-cased on each pass, so neither list needs to be normalised in
            // advance.
            lowerCase = objectGuid.toLowerCase(locale);
            UiHelpers.requireNotNullMessage(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            Locale locale2 = Locale.getDefault();
            UiHelpers.requireNotNullMessage(locale2, "getDefault()");
            lowerCase2 = guid.toLowerCase(locale2);
            UiHelpers.requireNotNullMessage(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        } while (!UiHelpers.areEqual(lowerCase, lowerCase2));
        CommunicationObject communicationObject = (CommunicationObject) found;
        // Only the first description's values are searched; any later descriptions in the list are
        // ignored.
        Iterator<Value> iterator2 = values.get(0).getValues().iterator();
        Object foundValue;
        String lowerCase3;
        String lowerCase4;
        do {
            if (!iterator2.hasNext()) {
                foundValue = null;
                break;
            }
            foundValue = iterator2.next();
            String valueGuid = ((Value) foundValue).getGuid();
            // A value with a null guid becomes null here and so never matches a guid that was
            // lower-cased.
            if (valueGuid != null) {
                Locale locale = Locale.getDefault();
                UiHelpers.requireNotNullMessage(locale, "getDefault()");
                lowerCase3 = valueGuid.toLowerCase(locale);
                UiHelpers.requireNotNullMessage(lowerCase3, "this as java.lang.String).toLowerCase(locale)");
            } else {
                lowerCase3 = null;
            }
            Locale locale3 = Locale.getDefault();
            UiHelpers.requireNotNullMessage(locale3, "getDefault()");
            lowerCase4 = guid.toLowerCase(locale3);
            UiHelpers.requireNotNullMessage(lowerCase4, "this as java.lang.String).toLowerCase(locale)");
        } while (!UiHelpers.areEqual(lowerCase3, lowerCase4));
        Value value = (Value) foundValue;
        if (value != null && communicationObject != null) {
            // The communication object gives the format description and type, and the matched
            // Value gives the raw data.
            return new FormattedValue(communicationObject.getValueFormatDescription(), value, communicationObject.getWsvType());
        }
        return null;
    }

    public final ParamKey resolveSource(ParamKey key, List<CommunicationObject> communications, List<ValueResponseDescription> values) {
        // Non-template keys are returned unchanged. A template key becomes a ResolvedTemplate with
        // the same id and the looked-up description, which is null when nothing matches.
        return key instanceof ParamKey.TemplateKey ? new ParamKey.TemplateKey.ResolvedTemplate(((ParamKey.TemplateKey) key).templateId, findValueDescription(((ParamKey.TemplateKey) key).templateId, communications, values)) : key;
    }
}
