/*
 * Receives the results of the unit screen's requests and publishes them into UnitPresenter's
 * subjects, one behaviour per kind value. Kind 0 takes the refreshed unit detail and may extend
 * the loaded readings with the unit's position. Kind 1 takes the zipped value descriptions and
 * unit and builds the statistics. Any other kind takes the readings list. UnitPresenter.refresh
 * creates kind 0, and UnitStateConsumer creates kinds 1 and 2. Each is paired with a
 * UnitStateConsumer that publishes the matching Failed state.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;

import app.model.Resource;
import app.model.TimePeriod;
import app.model.ApiItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class UnitDataConsumer implements io.reactivex.functions.Consumer {
    // kind selects which result of the presenter this instance handles
    public final int kind;
    /**
     * Presenter whose detailsSubject, readingsSubject, stateSubject and statisticsSubject are read
     * and written here.
     */
    public final UnitPresenter this$0;

    public UnitDataConsumer(UnitPresenter unitPresenter, int kind) {
        this.kind = kind;
        this.this$0 = unitPresenter;
    }

    @Override
    public final void accept(Object o) {
        int kind = this.kind;
        // Declared outside the switch, it stays null unless kind 1 finds a number in the fourth
        // id's nv. It is then passed as the last UnitWithGeofence argument.
        Integer secondNv = null;
        // Stays null unless the readings subject currently holds Loaded, so Pending, Reloading or
        // Failed readings skip the merge below.
        Resource.Loaded loaded = null;
        switch (kind) {
            case 0:
                {
                    UnitPresenter detail = this$0;
                    UnitWithPositionAndState result = (UnitWithPositionAndState) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detail, "this$0");
                    // The detail is published first, so observers get the new unit even when the
                    // readings merge below is skipped.
                    detail.detailsSubject.onNext(new Resource.Loaded<>(result));
                    Object threeWayBranch = detail.readingsSubject.getValue();
                    if (threeWayBranch instanceof Resource.Loaded) {
                        loaded = (Resource.Loaded) threeWayBranch;
                    }
                    // With loaded readings and any period other than YESTERDAY, the unit's current
                    // position is appended. For example, loaded readings [p1, p2] with period
                    // TODAY are republished as [p1, p2, position].
                    if (loaded != null) {
                        Object t = detail.stateSubject.getValue();
                        // stateSubject has no default value. UnitStateConsumer kind 1 publishes
                        // the state before it calls refresh, which is what lets this check pass on
                        // that path.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(t);
                        if (((ApiItem) t).period != TimePeriod.YESTERDAY) {
                            io.reactivex.subjects.BehaviorSubject detail2 = detail.readingsSubject;
                            Collection readings = (Collection) loaded.data;
                            GPSPosition position = result.position;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(position);
                            // plus returns a new list and leaves the loaded one as it was, so the
                            // earlier Loaded value is not altered.
                            List list = kotlin.collections.CollectionsKt.plus(readings, position);
                            detail2.onNext(new Resource.Loaded<>(list));
                        }
                    }
                    return;
                }
            case 1:
                {
                    UnitPresenter presenter = this$0;
                    // The pair comes from zipping the value-description response with the first
                    // unit emission in UnitStateConsumer kind 1.
                    kotlin.Pair pair = (kotlin.Pair) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Iterable descriptions = (List) pair.getFirst();
                    ComapUnit unit = (ComapUnit) pair.getSecond();
                    // Each of the four searches below repeats one step. It takes the first
                    // description whose object guid equals this presenter's unitGuid, then the
                    // first of its values whose guid equals one of the four ids requested in
                    // UnitStateConsumer. A missing description, a null values list or no matching
                    // value leaves the result null.
                    Iterator iterator = descriptions.iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(((ValueResponseDescription) candidate).getObjectGuid(), presenter.unitGuid));
                    ValueResponseDescription description = (ValueResponseDescription) candidate;
                    Iterable values;
                    Value value;
                    if (description != null && (values = description.getValues()) != null) {
                        Iterator iterator1 = values.iterator();
                        Object candidate1;
                        do {
                            if (!iterator1.hasNext()) {
                                candidate1 = null;
                                break;
                            }
                            candidate1 = iterator1.next();
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((Value) candidate1).getGuid(), "81337146-69A6-4D7E-8FEC-B27E0C3E5B46"));
                        value = (Value) candidate1;
                    } else {
                        value = null;
                    }
                    // Second lookup: same description, second id. Its number value joins the first
                    // one to form the position.
                    Iterator iterator1 = descriptions.iterator();
                    Object candidate1;
                    do {
                        if (!iterator1.hasNext()) {
                            candidate1 = null;
                            break;
                        }
                        candidate1 = iterator1.next();
                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(((ValueResponseDescription) candidate1).getObjectGuid(), presenter.unitGuid));
                    ValueResponseDescription description1 = (ValueResponseDescription) candidate1;
                    Iterable values1;
                    Value value1;
                    if (description1 != null && (values1 = description1.getValues()) != null) {
                        Iterator iterator2 = values1.iterator();
                        Object candidate2;
                        do {
                            if (!iterator2.hasNext()) {
                                candidate2 = null;
                                break;
                            }
                            candidate2 = iterator2.next();
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((Value) candidate2).getGuid(), "265C7BFA-D553-4EB0-B249-95A055F74CEF"));
                        value1 = (Value) candidate2;
                    } else {
                        value1 = null;
                    }
                    // Third lookup: only this value's nv is used, as the third UnitWithGeofence
                    // argument.
                    Iterator iterator2 = descriptions.iterator();
                    Object candidate2;
                    do {
                        if (!iterator2.hasNext()) {
                            candidate2 = null;
                            break;
                        }
                        candidate2 = iterator2.next();
                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(((ValueResponseDescription) candidate2).getObjectGuid(), presenter.unitGuid));
                    ValueResponseDescription description2 = (ValueResponseDescription) candidate2;
                    Iterable values2;
                    Value value2;
                    if (description2 != null && (values2 = description2.getValues()) != null) {
                        Iterator iterator3 = values2.iterator();
                        Object candidate3;
                        do {
                            if (!iterator3.hasNext()) {
                                candidate3 = null;
                                break;
                            }
                            candidate3 = iterator3.next();
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((Value) candidate3).getGuid(), "1862D595-D3E6-48BD-875C-70B74D6A2D17"));
                        value2 = (Value) candidate3;
                    } else {
                        value2 = null;
                    }
                    // Fourth lookup: this value's nv becomes secondNv.
                    Iterator iterator3 = descriptions.iterator();
                    Object candidate3;
                    do {
                        if (!iterator3.hasNext()) {
                            candidate3 = null;
                            break;
                        }
                        candidate3 = iterator3.next();
                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(((ValueResponseDescription) candidate3).getObjectGuid(), presenter.unitGuid));
                    ValueResponseDescription description3 = (ValueResponseDescription) candidate3;
                    Iterable values3;
                    Value value3;
                    if (description3 != null && (values3 = description3.getValues()) != null) {
                        Iterator iterator4 = values3.iterator();
                        Object candidate4;
                        do {
                            if (!iterator4.hasNext()) {
                                candidate4 = null;
                                break;
                            }
                            candidate4 = iterator4.next();
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((Value) candidate4).getGuid(), "D47E2C01-EDA5-402A-8714-901D4693B376"));
                        value3 = (Value) candidate4;
                    } else {
                        value3 = null;
                    }
                    Double numberValue;
                    if (value != null) {
                        numberValue = value.getNumberValue();
                    } else {
                        numberValue = null;
                    }
                    Double numberValue1;
                    if (value1 != null) {
                        numberValue1 = value1.getNumberValue();
                    } else {
                        numberValue1 = null;
                    }
                    // A position needs both number values. If either value or its number is
                    // missing, the statistics are set to Pending rather than Failed.
                    if (numberValue != null && numberValue1 != null) {
                        double doubleValue = numberValue;
                        double doubleValue1 = numberValue1;
                        // The first id's number is the first constructor argument and the second
                        // id's number is the second; the last argument is passed as given.
                        GPSPosition position = new GPSPosition(doubleValue, doubleValue1, 3);
                        io.reactivex.subjects.BehaviorSubject statisticsSubject = presenter.statisticsSubject;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unit, "unit");
                        Double nv;
                        Integer firstNv;
                        if (value2 != null && (nv = value2.getNv()) != null) {
                            // The cast truncates toward zero, so 12.9 becomes 12 and -3.7 becomes
                            // -3. When the value or its nv is absent, UnitWithGeofence receives
                            // null here.
                            firstNv = (int) nv.doubleValue();
                        } else {
                            firstNv = null;
                        }
                        if (value3 != null) {
                            Double nv1 = value3.getNv();
                            if (nv1 != null) {
                                secondNv = (int) nv1.doubleValue();
                            }
                        }
                        UnitWithGeofence statistics = new UnitWithGeofence(unit, position, firstNv, secondNv);
                        statisticsSubject.onNext(new Resource.Loaded<>(statistics));
                    } else {
                        presenter.statisticsSubject.onNext(Resource.Pending.INSTANCE);
                    }
                    return;
                }
            default:
                {
                    UnitPresenter presenter = this$0;
                    // The readings list from the SubscribeAction request of UnitStateConsumer kind
                    // 1 is published as Loaded unchanged, replacing the Reloading set before that
                    // request.
                    List list = (List) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    presenter.readingsSubject.onNext(new Resource.Loaded<>(list));
                    return;
                }
        }
    }
}
