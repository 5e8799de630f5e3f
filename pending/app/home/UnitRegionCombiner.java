package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Three mappings in one class. Kind 0 ignores its input and wraps the stored list, 1 attaches a
 * wsco guid to each unit, and any other value pairs the stored previous list with the current one.
 */
public final class UnitRegionCombiner implements a9.o_2 {
    // kind selects which of the three mappings this instance performs
    public final int kind;
    public final List items;

    public UnitRegionCombiner(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                {
                    List settings = items;
                    w9.k_2 it = (w9.k_2) o;
                    z.d_2.q(settings, "$settings");
                    z.d_2.q(it, "it");
                    int bufferSize = v8.g_2.d;
                    return s9.a_2.e(new g9.k_2<>(settings));
                }
            case 1:
                {
                    Iterable units = items;
                    Map values = (Map) o;
                    z.d_2.q(units, "$units");
                    z.d_2.q(values, "values");
                    ArrayList arrayList = new ArrayList<>(x9.i_2.N0(units, 10));
                    for (ComapUnit unit : (Iterable<ComapUnit>) units) {
                        List regions;
                        String guid = unit.getDescription().getGuid();
                        // Every unit's guid must be a key in values, even with a null list; a
                        // missing key throws NoSuchElementException.
                        if (values instanceof x9.v_2) {
                            regions = (List) ((x9.v_2) values).d();
                        } else {
                            regions = (List) values.get(guid);
                            if (regions == null && !values.containsKey(guid)) {
                                throw new NoSuchElementException("Key " + guid + " is missing in the map.");
                            }
                        }
                        // Output keeps the order of the input units, one entry per unit. The
                        // regions list for each unit is expected to be non-null.
                        arrayList.add(new UnitWithWscoGuid(unit, ((Region) x9.o_2.S0(regions)).getWscoGuid()));
                    }
                    return arrayList;
                }
            default:
                {
                    List previous = items;
                    List current = (List) o;
                    z.d_2.q(previous, "$previous");
                    z.d_2.q(current, "current");
                    return new w9.e<>(previous, current);
                }
        }
    }
}
