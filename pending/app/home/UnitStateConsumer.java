package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;

import app.api.ComapApi;
import app.model.Resource;
import app.model.TimePeriod;
import async.SubscribeAction;
import rx.DimenUtils;
import settings.ApiItem;

import java.util.List;

/**
 * Four UnitPresenter callbacks in one class. Kind 0 reports a details error, 1 handles a new
 * settings state, 2 reports a statistics error, and any other value reports a readings error.
 */
public final class UnitStateConsumer implements a9.g_2 {
    // kind selects which callback of the presenter this instance acts as
    public final int kind;
    public final UnitPresenter this$0;

    public UnitStateConsumer(UnitPresenter unitPresenter, int kind) {
        this.kind = kind;
        this.this$0 = unitPresenter;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    UnitPresenter unit = this.this$0;
                    Throwable it = (Throwable) o;
                    z.d_2.q(unit, "this$0");
                    v9.a_2 detailsSubject = unit.detailsSubject;
                    z.d_2.p(it, "it");
                    detailsSubject.onNext(new Resource.Failed(it));
                    return;
                }
            case 1:
                {
                    UnitPresenter presenter = this.this$0;
                    ApiItem state = (ApiItem) o;
                    z.d_2.q(presenter, "this$0");
                    presenter.stateSubject.onNext(state);
                    // Readings are fetched only when this state asks for them; otherwise Pending
                    // replaces whatever readings were shown before.
                    if (state.showReadings) {
                        presenter.readingsSubject.onNext(Resource.Loading.INSTANCE);
                        TimePeriod period = state.period;
                        // The period is taken from this state, so a period change needs a new
                        // state emission before readings are fetched again.
                        SubscribeAction readingsSource = new SubscribeAction(period, presenter, 7);
                        v8.w_2 created = s9.a_2.h(new k9.a_2<>(readingsSource));
                        z.d_2.p(created, "create {\n            val\u2026}\n            }\n        }");
                        v8.w_2 readingsSingle = presenter.mapSingleErrors(DimenUtils.applySchedulers(created), null);
                        UnitDataConsumer onReadings = new UnitDataConsumer(presenter, 2);
                        UnitStateConsumer onReadingsError = new UnitStateConsumer(presenter, 3);
                        // Results go to UnitDataConsumer kind 2 and failures to kind 3 of this
                        // class, which the default branch handles.
                        readingsSingle.a(new e9.j_2<>(onReadings, onReadingsError));
                    } else {
                        presenter.readingsSubject.onNext(Resource.Pending.INSTANCE);
                    }
                    if (state.showStatistics) {
                        presenter.statisticsSubject.onNext(Resource.Loading.INSTANCE);
                        ComapApi apiInteractor = presenter.apiInteractor;
                        String unitGuid = presenter.unitGuid;
                        // These four GUIDs must match the ones UnitDataConsumer kind 1 searches
                        // for. The first two build the position and the last two the integer
                        // fields.
                        List list = z.d_2.V(new String[]{"81337146-69A6-4D7E-8FEC-B27E0C3E5B46",
                                "265C7BFA-D553-4EB0-B249-95A055F74CEF", "1862D595-D3E6-48BD-875C-70B74D6A2D17",
                                "D47E2C01-EDA5-402A-8714-901D4693B376"});
                        v8.w_2 valuesSingle = presenter.mapSingleErrors(DimenUtils.applyIoSchedulers(ComapApi.ComapApiDefaults.getValuesDefault(apiInteractor,
                                z.d_2.U(new ValueDescription(unitGuid, 0, list)), 0L, 2, null)), null);
                        // Statistics combine the values response with the first unit emission; the
                        // pair is unpacked by UnitDataConsumer kind 1.
                        v8.w_2<ComapUnit> unitSingle = presenter.getUnitObservable(presenter.unitGuid, false).firstOrError();
                        z.d_2.p(unitSingle, "getUnitObservable(unitGuid).firstOrError()");
                        v8.w_2 zipped = t9.a_2.a(valuesSingle, unitSingle);
                        UnitDataConsumer onStatistics = new UnitDataConsumer(presenter, 1);
                        UnitStateConsumer onStatisticsError = new UnitStateConsumer(presenter, 2);
                        zipped.a(new e9.j_2<>(onStatistics, onStatisticsError));
                    } else {
                        presenter.statisticsSubject.onNext(Resource.Pending.INSTANCE);
                    }
                    // Every settings emission also reloads the details, after the readings and
                    // statistics requests have been started.
                    presenter.refresh();
                    return;
                }
            case 2:
                {
                    UnitPresenter presenter = this.this$0;
                    Throwable it = (Throwable) o;
                    z.d_2.q(presenter, "this$0");
                    v9.a_2 statisticsSubject = presenter.statisticsSubject;
                    z.d_2.p(it, "it");
                    statisticsSubject.onNext(new Resource.Failed(it));
                    return;
                }
            default:
                {
                    UnitPresenter presenter = this.this$0;
                    Throwable it = (Throwable) o;
                    z.d_2.q(presenter, "this$0");
                    v9.a_2 readingsSubject = presenter.readingsSubject;
                    z.d_2.p(it, "it");
                    readingsSubject.onNext(new Resource.Failed(it));
                    return;
                }
        }
    }
}
