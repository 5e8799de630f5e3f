/*
 * Immutable value holding a control state's name, index and two flags, with field-by-field
 * equality and Parcel support. writeToParcel and CREATOR must agree on field order: name, index,
 * real, current, with each boolean stored as an int.
 */
package app.control;

import android.os.Parcel;
import android.os.Parcelable;

import app.functions.AppUtils;
import app.util.UiHelpers;

public final class ControlState implements Parcelable {

  public final String name;
  public final int index;
  public final boolean real;
  public final boolean current;

  /**
   * A null name is rejected here, so hashCode can call name.hashCode without a null check. This
   * also covers a Parcel whose string reads back as null.
   */
  public ControlState(String name, int index, boolean real, boolean current) {
    UiHelpers.requireNonNullParam(name, "name");
    this.name = name;
    this.index = index;
    this.real = real;
    this.current = current;
  }

  @Override public final String toString() {
    return AppUtils.appendBoolChar(
        AppUtils.newBuilder("ControlState(name=").append(this.name)
            .append(", index=")
            .append(this.index)
            .append(", real=")
            .append(this.real)
            .append(", current="), this.current, ')');
  }

  /**
   * Folds the fields in declaration order with multiplier 31, booleans as 1 or 0. These are the
   * same four fields equals compares, so equal objects hash alike.
   */
  @Override public final int hashCode() {
    int result = this.name.hashCode();
    result = result * 31 + this.index;
    result = result * 31 + (this.real ? 1 : 0);
    result = result * 31 + (this.current ? 1 : 0);
    return result;
  }

  @Override public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof ControlState) {
        ControlState other = (ControlState) o;
        if (UiHelpers.areEqual(this.name, other.name)) {
          if (this.index == other.index) {
            if (this.real == other.real) {
              return this.current == other.current;
            }
          }
        }
      }
      return false;
    } else {
      return true;
    }
  }

  @Override public final int describeContents() {
    return 0;
  }

  /**
   * The order here must match createFromParcel exactly. The flags are written as 1 or 0.
   */
  @Override public final void writeToParcel(Parcel out, int flags) {
    UiHelpers.requireNonNullParam(out, "out");
    out.writeString(this.name);
    out.writeInt(this.index);
    out.writeInt(real ? 1 : 0);
    out.writeInt(current ? 1 : 0);
  }

  public static final Parcelable.Creator<ControlState> CREATOR = new Parcelable.Creator<>() {

    @Override public ControlState createFromParcel(Parcel parcel) {
      UiHelpers.requireNonNullParam(parcel, "parcel");
      // Java evaluates arguments left to right, so the three readInt calls take index, real and
      // current in written order. Any nonzero int reads back as true.
      return new ControlState(parcel.readString(), parcel.readInt(), parcel.readInt() != 0,
          parcel.readInt() != 0);
    }

    @Override public ControlState[] newArray(int size) {
      return new ControlState[size];
    }
  };
}
