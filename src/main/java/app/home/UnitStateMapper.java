package app.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.domain.UnitSnapshot;
import app.template.ItemModel;
import app.template.ParamKey;
import app.template.UnitDetailContent;
import app.template.UnitTemplate;
import cz.jalvanix.websupervisor.model.api.model.Alarm;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.CommunicationObject;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Steps of UnitStatePresenter's load. Kind 1 fetches the detail template of a loaded unit; any
 * other kind fetches the unit's values and builds the snapshot: the template resolved against the
 * values, and the alarms read from the value the alarm list row names.
 */
public final class UnitStateMapper implements io.reactivex.functions.Function {
    /** Mode states and the three breaker states, read for the mode and breaker rows. */
    private static final List<String> CONTROL_VALUE_GUIDS = Arrays.asList("49424e2b-1009-471c-b8e3-3e84e9c16159",
            "5bbc94e2-2497-4d2b-a3e6-1c798d0b6430", "b0f910f3-14e4-4bd1-8db1-739e26680b9c", "d7b2757b-813b-44d9-8ed1-2681afb284f3");

    public final UnitStatePresenter presenter;
    public final int kind;

    public UnitStateMapper(UnitStatePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        if (kind == 1) {
            final ComapUnit unit = (ComapUnit) o;
            return presenter.apiInteractor.getUnitTemplate(unit.getDescription().getGuid())
                    .map(template -> new UnitWithTemplate(unit, template));
        }
        final UnitWithTemplate unitWithTemplate = (UnitWithTemplate) o;
        final List<CommunicationObject> communications = unitWithTemplate.unit.getWsCommunicationObjects();
        List<String> valueGuids = new ArrayList<>();
        for (CommunicationObject communication : communications) {
            valueGuids.add(communication.getGuid());
        }
        valueGuids.addAll(CONTROL_VALUE_GUIDS);
        ValueDescription description = new ValueDescription(presenter.unitGuid, 0, valueGuids);
        return presenter.apiInteractor.fetchValueResponses(Collections.singletonList(description), 0L).map(values -> {
            List<ItemModel> items = presenter.resolveParameters(unitWithTemplate.template.getItems(), communications, (List<ValueResponseDescription>) values);
            return new UnitSnapshot(unitWithTemplate.unit, new UnitTemplate(items), readAlarms(items));
        });
    }

    /**
     * The alarms are the JSON list held by the value of the first alarm list row; no such row or
     * value gives no alarms.
     */
    private static List<Alarm> readAlarms(List<ItemModel> items) throws java.io.IOException {
        for (ItemModel item : items) {
            if (item.content instanceof UnitDetailContent.AlarmListRow) {
                ParamKey key = ((UnitDetailContent.AlarmListRow) item.content).key;
                if (key instanceof ParamKey.TemplateKey.ResolvedTemplate && ((ParamKey.TemplateKey.ResolvedTemplate) key).filledValue != null) {
                    String json = ((ParamKey.TemplateKey.ResolvedTemplate) key).filledValue.value.getSv();
                    if (json != null && json.length() > 0) {
                        JsonAdapter<List<Alarm>> adapter = new Moshi.Builder().build().adapter(Types.newParameterizedType(List.class, Alarm.class));
                        return adapter.fromJson(json);
                    }
                }
                break;
            }
        }
        return Collections.emptyList();
    }
}
