package app.control;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.UiHelpers;

/**
 * Commands passed as Parcelables, for example in the "confirm_action" dialog argument. Each
 * creator must read exactly what its writeToParcel wrote, in the same order.
 */
public interface ControlCommand extends Parcelable {

    /**
     * Stateless command. It writes one placeholder int so it still has a parcel body.
     */
    public final class PlainCommandFour implements ControlCommand {
        public static final PlainCommandFour INSTANCE = new PlainCommandFour();
        public static final Parcelable.Creator<PlainCommandFour> CREATOR = new PlainCommandFourCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            // createFromParcel must consume this single int and nothing more.
            parcel.writeInt(1);
        }

        public static final class PlainCommandFourCreator implements Creator {
            public PlainCommandFour createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                source.readInt();
                // Returns the shared instance, so identity comparison still holds after a parcel
                // round trip.
                return PlainCommandFour.INSTANCE;
            }

            public PlainCommandFour[] newArray(int size) {
                return new PlainCommandFour[size];
            }
        }
    }

    /**
     * Stateless command. The parcel layout is the same as PlainCommandFour: one placeholder int.
     */
    public final class PlainCommandOne implements ControlCommand {
        public static final PlainCommandOne INSTANCE = new PlainCommandOne();
        public static final Parcelable.Creator<PlainCommandOne> CREATOR = new PlainCommandOneCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            parcel.writeInt(1);
        }

        public static final class PlainCommandOneCreator implements Creator {
            public PlainCommandOne createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                source.readInt();
                // Shared instance, so identity comparison holds after unparceling.
                return PlainCommandOne.INSTANCE;
            }

            public PlainCommandOne[] newArray(int size) {
                return new PlainCommandOne[size];
            }
        }
    }

    /**
     * Stateless command. Its parcel body is one placeholder int, read and discarded by the
     * creator.
     */
    public final class PlainCommandTwo implements ControlCommand {
        public static final PlainCommandTwo INSTANCE = new PlainCommandTwo();
        public static final Parcelable.Creator<PlainCommandTwo> CREATOR = new PlainCommandTwoCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            parcel.writeInt(1);
        }

        public static final class PlainCommandTwoCreator implements Creator {
            public PlainCommandTwo createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                source.readInt();
                return PlainCommandTwo.INSTANCE;
            }

            public PlainCommandTwo[] newArray(int size) {
                return new PlainCommandTwo[size];
            }
        }
    }

    /**
     * Stateless command. Its parcel body is one placeholder int, read and discarded by the
     * creator.
     */
    public final class PlainCommandThree implements ControlCommand {
        public static final PlainCommandThree INSTANCE = new PlainCommandThree();
        public static final Parcelable.Creator<PlainCommandThree> CREATOR = new PlainCommandThreeCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            parcel.writeInt(1);
        }

        public static final class PlainCommandThreeCreator implements Creator {
            public PlainCommandThree createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                source.readInt();
                return PlainCommandThree.INSTANCE;
            }

            public PlainCommandThree[] newArray(int size) {
                return new PlainCommandThree[size];
            }
        }
    }

    /**
     * Wraps a ControlState. Its parcel body is exactly the ControlState's own parcel body, with no
     * extra fields.
     */
    public static final class SetStateRequest implements ControlCommand {
        public static final Parcelable.Creator<SetStateRequest> CREATOR = new SetStateCreator();
        public final ControlState controlState;

        public SetStateRequest(ControlState controlState) {
            UiHelpers.requireNonNullParam(controlState, "controlState");
            this.controlState = controlState;
        }

        public String toString() {
            return "RequestSetState(controlState=" + this.controlState + ")";
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Equal when the wrapped states are equal, matching hashCode, which uses only the state.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SetStateRequest) {
                    if (UiHelpers.areEqual(this.controlState, ((SetStateRequest) other).controlState)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.controlState.hashCode();
        }

        public void writeToParcel(Parcel out, int flags) {
            UiHelpers.requireNonNullParam(out, "out");
            // Writes no tag or length, so the creator hands the parcel straight to
            // ControlState.CREATOR.
            this.controlState.writeToParcel(out, flags);
        }

        public static final class SetStateCreator implements Creator {
            public SetStateRequest createFromParcel(Parcel parcel) {
                UiHelpers.requireNonNullParam(parcel, "parcel");
                return new SetStateRequest((ControlState) ControlState.CREATOR.createFromParcel(parcel));
            }

            public SetStateRequest[] newArray(int size) {
                return new SetStateRequest[size];
            }
        }
    }

    /**
     * Button click identified by guid and command. Both are required by the constructor.
     */
    public static final class ControlButtonClickRequest implements ControlCommand {
        public static final Parcelable.Creator<ControlButtonClickRequest> CREATOR = new ControlButtonClickCreator();
        public final String command;
        public final String guid;

        public ControlButtonClickRequest(String guid, String command) {
            UiHelpers.requireNonNullParam(guid, "guid");
            UiHelpers.requireNonNullParam(command, "command");
            this.guid = guid;
            this.command = command;
        }

        public String toString() {
            return "RequestControlButtonClick(guid=" + this.guid + ", command=" + this.command + ")";
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ControlButtonClickRequest) {
                    if (UiHelpers.areEqual(this.guid, ((ControlButtonClickRequest) other).guid)) {
                        if (UiHelpers.areEqual(this.command, ((ControlButtonClickRequest) other).command)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Hash is guid.hashCode()*31 + command.hashCode(), the same fields equals compares.
            int hashCode = this.guid.hashCode() * 31;
            return this.command.hashCode() + hashCode;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            // Written guid first, then command. The creator reads them back in the same order.
            parcel.writeString(this.guid);
            parcel.writeString(this.command);
        }

        public static final class ControlButtonClickCreator implements Creator {
            public ControlButtonClickRequest createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                Parcel parcel = source;
                // The first readString is the guid and the second is the command. Swapping the
                // reads would swap the fields.
                return new ControlButtonClickRequest((parcel.readString()), parcel.readString());
            }

            public ControlButtonClickRequest[] newArray(int size) {
                return new ControlButtonClickRequest[size];
            }
        }
    }

    /**
     * Breaker command carrying a single command string.
     */
    public static final class BreakerRequest implements ControlCommand {
        public static final Parcelable.Creator<BreakerRequest> CREATOR = new BreakerRequestCreator();
        public final String command;

        public BreakerRequest(String command) {
            UiHelpers.requireNonNullParam(command, "command");
            this.command = command;
        }

        public String toString() {
            return "RequestBreaker(command=" + this.command + ")";
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof BreakerRequest) {
                    if (UiHelpers.areEqual(this.command, ((BreakerRequest) other).command)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.command.hashCode();
        }

        public void writeToParcel(Parcel out, int flags) {
            UiHelpers.requireNonNullParam(out, "out");
            out.writeString(this.command);
        }

        public static final class BreakerRequestCreator implements Creator {
            public BreakerRequest createFromParcel(Parcel parcel) {
                UiHelpers.requireNonNullParam(parcel, "parcel");
                // The parcel holds only the command string written by writeToParcel.
                return new BreakerRequest(parcel.readString());
            }

            public BreakerRequest[] newArray(int size) {
                return new BreakerRequest[size];
            }
        }
    }
}
