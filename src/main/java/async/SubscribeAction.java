/*
 * Works out a time window from the period, then pages through this unit's history of one fixed
 * value. Each page is a blocking Retrofit call on the subscribing thread. Every non-empty reading
 * becomes a GPS position, and the whole list is emitted once paging stops.
 */
package async;

import app.home.GPSPosition;
import app.home.UnitPresenter;
import app.model.TimePeriod;
import app.support.LocaleManager;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;
import cz.jalvanix.websupervisor.model.api.response.History;
import cz.jalvanix.websupervisor.model.api.response.HistoryItem;
import cz.jalvanix.websupervisor.model.api.response.HistoryResponse;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Source of UnitPresenter's readings; kind 7 (the only kind) reads the history of the unit's GPS
 * value over the period, page by page, and emits it as positions in the server's order.
 */
public final class SubscribeAction implements SingleOnSubscribe {
    private static final String GPS_VALUE_GUID = "64734753-0ed1-4d06-838f-a446255ce81b";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public final TimePeriod period;
    public final UnitPresenter presenter;
    public final int kind;

    public SubscribeAction(TimePeriod period, UnitPresenter presenter, int kind) {
        this.period = period;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void subscribe(SingleEmitter emitter) throws Exception {
        // Midnight is taken in the device's default time zone, so TODAY and YESTERDAY follow local
        // days.
        long now = System.currentTimeMillis();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        long from;
        long to = now;
        // Example at 15:00. TODAY runs from 00:00 to 15:00, LAST_24_HOURS from yesterday 15:00 to
        // now, YESTERDAY from yesterday 00:00 to today 00:00, and any other period covers the last
        // seven days up to now.
        switch (period) {
            case TODAY:
                from = today;
                break;
            case LAST_24_HOURS:
                from = now - DAY_MILLIS;
                break;
            case YESTERDAY:
                from = today - DAY_MILLIS;
                to = today;
                break;
            default:
                from = now - 7 * DAY_MILLIS;
                break;
        }
        // The request asks for just that one value id on this unit.
        List<ValueDescription> values = Collections.singletonList(
                new ValueDescription(presenter.unitGuid, 0, Collections.singletonList(GPS_VALUE_GUID)));
        List<GPSPosition> positions = new ArrayList<>();
        // Both offsets are 0 for the first page; after that they are the offsets the previous page
        // returned.
        int itemOffset = 0;
        int valueOffset = 0;
        while (true) {
            Response<HistoryResponse> response = presenter.apiInteractor.fetchRangePage(itemOffset, valueOffset, from, to, values).execute();
            HistoryResponse body = response.body();
            // A response without a body, such as an HTTP error status, makes the Single fail with
            // an HttpException built from that response.
            if (body == null) {
                throw new HttpException(response);
            }
            History history = (History) UiHelpers.unwrapResponse(body);
            for (HistoryItem item : history.getValues()) {
                for (Value value : item.getHistory()) {
                    String sv = value.getSv();
                    // Readings whose string value is null or empty are skipped and add no
                    // position.
                    if (sv != null && sv.length() > 0) {
                        positions.add(LocaleManager.gpsPosition(value, null));
                    }
                }
            }
            // The last page gives no further offsets; an offset that does not move ends too.
            int nextItemOffset = history.getNextItemOffset();
            int nextValueOffset = history.getNextValueOffset();
            // Example: a first page returning (50, 0) fetches again from there, while a later page
            // returning (0, 0), or (50, 0) again, stops the loop.
            if ((nextItemOffset <= 0 && nextValueOffset <= 0) || (nextItemOffset == itemOffset && nextValueOffset == valueOffset)) {
                break;
            }
            itemOffset = nextItemOffset;
            valueOffset = nextValueOffset;
        }
        // An empty history still succeeds, with an empty list.
        emitter.onSuccess(positions);
    }
}
