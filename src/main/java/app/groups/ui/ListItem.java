/*
 * Models the entries of a list that mixes single units and groups of units, behind one abstract
 * type the list can sort, filter and place by location. A UnitItem wraps one unit plus a blink
 * flag, and a GroupItem wraps a group and its units. Each subtype derives its name, sort key and
 * location once, in its constructor, and the filter checks read those values or the wrapped units.
 * Both are Parcelable: each writes its wrapped data in a fixed order, and its Creator reads it
 * back in the same order, rebuilding the derived fields through the constructor.
 */
package app.groups.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.AlarmCategory;

import app.functions.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import cz.jalvanix.websupervisor.model.api.model.ComapGroup;

import dimens.DisplayUtils;

import app.util.UiHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import app.home.GPSPosition;
import app.home.UnitWithMainValueAndState;

public abstract class ListItem implements Parcelable {
    public abstract String getName2();

    public abstract GPSPosition getLocation();

    public abstract int getSortKey();

    /**
     * Both subtypes return true when some relevant unit's state appears in some category's states;
     * an empty category list gives false.
     */
    public abstract boolean matchesAlarms(List<? extends AlarmCategory> alarms);

    /**
     * Both subtypes pass the name and the query through DisplayUtils.normalize and then run a
     * case-sensitive substring test (ignoreCase is false).
     */
    public abstract boolean matchesQuery(String query);

    public static final class UnitItem extends ListItem {
        public static final Creator<UnitItem> CREATOR = new UnitItemCreator();
        /**
         * Only unit and shouldBlink are parceled and compared in equals and hashCode. name,
         * sortKey and location are final and computed from unit in the constructor, so they always
         * agree with it.
         */
        public final UnitWithMainValueAndState unit;
        public final boolean shouldBlink;
        public final String name;

        public final int sortKey;
        public final GPSPosition location;

        @Override
        public String getName2() {
            return this.name;
        }

        @Override
        public GPSPosition getLocation() {
            return this.location;
        }

        @Override
        public int getSortKey() {
            return this.sortKey;
        }

        @Override
        public boolean matchesAlarms(List<? extends AlarmCategory> alarms) {
            UiHelpers.requireNonNullParam(alarms, "alarms");
            boolean matches = false;
            // An empty category list skips the loop and leaves matches false. Otherwise the first
            // category whose states contain this unit's state ends the search.
            if (!alarms.isEmpty()) {
                for (AlarmCategory alarm : alarms) {
                    if (alarm.states.contains(this.unit.unitState)) {
                        matches = true;
                        break;
                    }
                }
            }

            return matches;
        }

        @Override
        public boolean matchesQuery(String query) {
            UiHelpers.requireNonNullParam(query, "query");
            return StringsKt.contains(DisplayUtils.normalize(this.name), DisplayUtils.normalize(query), false);
        }

        @Override
        public String toString() {
            return AppUtils.appendBoolChar(AppUtils.newBuilder("UnitItem(unit=").append(this.unit).append(", shouldBlink="), this.shouldBlink, ')');
        }

        /**
         * Returns a fresh item with the same unit and the given blink flag; the constructor
         * recomputes the derived fields rather than copying them.
         */
        public static UnitItem copy(UnitItem item, boolean shouldBlink) {
            UnitWithMainValueAndState unit = item.unit;
            Objects.requireNonNull(item);
            UiHelpers.requireNonNullParam(unit, "unit");
            return new UnitItem(unit, shouldBlink);
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier combination: with a unit hash of 10 and shouldBlink true, the
            // result is 10 * 31 + 1 = 311.
            return this.unit.hashCode() * 31 + (this.shouldBlink ? 1 : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UnitItem)) {
                return false;
            }
            UnitItem item = (UnitItem) other;
            if (!UiHelpers.areEqual(this.unit, item.unit)) {
                return false;
            }
            return this.shouldBlink == item.shouldBlink;
        }

        public UnitItem(UnitWithMainValueAndState unit, boolean shouldBlink) {
            super();
            UiHelpers.requireNonNullParam(unit, "unit");
            this.unit = unit;
            this.shouldBlink = shouldBlink;
            this.name = unit.unit.getDescription().getName();
            this.sortKey = unit.unitState.priority;
            this.location = unit.gpsPosition;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            UiHelpers.requireNonNullParam(out, "out");
            this.unit.writeToParcel(out, flags);
            // The flag is stored as an int, 1 for true and 0 for false. createFromParcel reads it
            // after the unit and treats any nonzero value as true.
            out.writeInt(this.shouldBlink ? 1 : 0);
        }

        public static final class UnitItemCreator implements Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                UiHelpers.requireNonNullParam(parcel, "parcel");
                // Reads in the order writeToParcel wrote, the unit first and then the blink int.
                // Java evaluates arguments left to right, which keeps that order.
                return new UnitItem(UnitWithMainValueAndState.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() != 0));
            }

            @Override
            public Object[] newArray(int size) {
                return new UnitItem[size];
            }
        }
    }

    public static final class GroupItem extends ListItem {
        public static final Creator<GroupItem> CREATOR = new GroupItemCreator();
        public final ComapGroup group;
        /**
         * Stored as passed, not copied. equals, hashCode, parceling and both filters read this
         * list directly.
         */
        public final List<UnitWithMainValueAndState> units;
        public final String name;
        public final int sortKey;
        public final GPSPosition location;

        @Override
        public String getName2() {
            return this.name;
        }

        @Override
        public int getSortKey() {
            return this.sortKey;
        }

        @Override
        public GPSPosition getLocation() {
            return this.location;
        }

        @Override
        public boolean matchesAlarms(List<? extends AlarmCategory> alarms) {
            UiHelpers.requireNonNullParam(alarms, "alarms");
            // Returns true as soon as any unit's state is in any category's states. No units or no
            // categories give false.
            for (UnitWithMainValueAndState unit : this.units) {
                for (AlarmCategory alarm : alarms) {
                    if (alarm.states.contains(unit.unitState)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean matchesQuery(String query) {
            UiHelpers.requireNonNullParam(query, "query");
            // Tries the group name first. Only when it fails are the unit names checked one by
            // one, returning true at the first match.
            boolean matches = StringsKt.contains(DisplayUtils.normalize(this.name), DisplayUtils.normalize(query), false);
            if (!matches) {
                for (UnitWithMainValueAndState unit : this.units) {
                    if (StringsKt.contains(DisplayUtils.normalize(unit.unit.getDescription().getName()),
                            DisplayUtils.normalize(query), false)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return AppUtils.newBuilder("GroupItem(group=").append(this.group).append(", units=").append(this.units).append(')').toString();
        }

        @Override
        public int hashCode() {
            // Combines as group hash * 31 + units hash. List hashes and equality depend on element
            // order, so the same units in another order make a different item.
            int groupHash = this.group.hashCode() * 31;
            return this.units.hashCode() + groupHash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GroupItem)) {
                return false;
            }
            GroupItem item = (GroupItem) other;
            if (!UiHelpers.areEqual(this.group, item.group)) {
                return false;
            }
            return UiHelpers.areEqual(this.units, item.units);
        }

        public GroupItem(ComapGroup group, List<UnitWithMainValueAndState> units) {
            super();
            UiHelpers.requireNonNullParam(group, "group");
            this.group = group;
            this.units = units;
            this.name = group.getName();
            // Collects every unit's priority into a list sized to the unit count. Example:
            // priorities 2, 5 and 3 give a sortKey of 5, while an empty list gives 0.
            ArrayList priorities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(units, 10));
            Iterator<UnitWithMainValueAndState> iterator = units.iterator();

            while (iterator.hasNext()) {
                priorities.add(Integer.valueOf(iterator.next().unitState.priority));
            }

            // The group sorts by the highest priority among its units, or 0 when it has none.
            Comparable highest = priorities.isEmpty() ? Integer.valueOf(0)
                    : CollectionsKt.maxOrThrow((Iterable<Integer>) priorities);
            UiHelpers.checkNotNull(highest);
            this.sortKey = ((Number) highest).intValue();
            // The location comes from the group's own latitude and longitude, not from its units.
            this.location = new GPSPosition(group.getLatitude(),
                    group.getLongitude(), 1);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            UiHelpers.requireNonNullParam(out, "out");
            this.group.writeToParcel(out, flags);
            List<UnitWithMainValueAndState> units = this.units;
            // The count is written before the units so createFromParcel knows how many to read.
            // The creator must keep the same order: group, count, then units.
            out.writeInt(units.size());

            for (UnitWithMainValueAndState unit : units) {
                unit.writeToParcel(out, flags);
            }
        }

        public static final class GroupItemCreator implements Creator {
            @Override
            public GroupItem createFromParcel(Parcel parcel) {
                UiHelpers.requireNonNullParam(parcel, "parcel");
                ComapGroup group = ComapGroup.CREATOR.createFromParcel(parcel);
                int count = parcel.readInt();
                ArrayList units = new ArrayList<>(count);

                // Reads exactly count units after the group and the count, mirroring
                // writeToParcel. A count of 0 yields an empty list and a sortKey of 0.
                for (int index = 0; index != count; ++index) {
                    units.add(UnitWithMainValueAndState.CREATOR.createFromParcel(parcel));
                }

                return new GroupItem(group, units);
            }

            @Override
            public Object[] newArray(int size) {
                return new GroupItem[size];
            }
        }
    }

}
