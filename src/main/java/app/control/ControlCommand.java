/*
 * Defines the commands the control screen can issue as Parcelable types under one interface, so a
 * command can travel in a Bundle and come back out as the same type. Four stateless commands are
 * singletons whose creators return INSTANCE, so identity survives a parcel round trip. Three
 * request classes carry data: a ControlState, a guid with a command string, or a command string
 * alone. Each writes its fields in a fixed order that its creator reads back in the same order,
 * and each defines value equality over those fields.
 */
package app.control;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.UiHelpers;

/**
 * Every implementation returns 0 from describeContents, which tells Parcelable that the parcel
 * holds no file descriptors.
 */
public interface ControlCommand extends Parcelable {

    /**
     * Stops the unit. Stateless: it writes one placeholder int so it still has a parcel body.
     */
    public final class Stop implements ControlCommand {
        /**
         * Stop does not override equals, so comparison is by identity. Because the creator returns
         * INSTANCE, command == Stop.INSTANCE still holds after unparcelling.
         */
        public static final Stop INSTANCE = new Stop();
        public static final Parcelable.Creator<Stop> CREATOR = new StopCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            // The reader only skips this value with readInt. The write and the read must stay
            // paired so the parcel position lines up for whatever follows.
            parcel.writeInt(1);
        }

        public static final class StopCreator implements Creator {
            public Stop createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                source.readInt();
                return Stop.INSTANCE;
            }

            public Stop[] newArray(int size) {
                return new Stop[size];
            }
        }
    }

    /**
     * Operates the generator circuit breaker (the right breaker of the control screen). The parcel
     * layout is the same as Stop: one placeholder int.
     */
    public final class Gcb implements ControlCommand {
        /**
         * As with Stop, the creator returns this shared instance, so a reference comparison works
         * after unparcelling.
         */
        public static final Gcb INSTANCE = new Gcb();
        public static final Parcelable.Creator<Gcb> CREATOR = new GcbCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            parcel.writeInt(1);
        }

        public static final class GcbCreator implements Creator {
            public Gcb createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                // Consumes the int written by writeToParcel. Without this read, that int would be
                // taken as the start of whatever follows in the parcel.
                source.readInt();
                return Gcb.INSTANCE;
            }

            public Gcb[] newArray(int size) {
                return new Gcb[size];
            }
        }
    }

    /**
     * Operates the mains circuit breaker (the left breaker of the control screen). Its parcel body
     * is one placeholder int, read and discarded by the creator.
     */
    public final class Mcb implements ControlCommand {
        public static final Mcb INSTANCE = new Mcb();
        public static final Parcelable.Creator<Mcb> CREATOR = new McbCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            parcel.writeInt(1);
        }

        public static final class McbCreator implements Creator {
            public Mcb createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                source.readInt();
                // Returns the shared instance rather than a new object, so callers can compare
                // against Mcb.INSTANCE by reference.
                return Mcb.INSTANCE;
            }

            public Mcb[] newArray(int size) {
                return new Mcb[size];
            }
        }
    }

    /**
     * Starts the unit. Its parcel body is one placeholder int, read and discarded by the creator.
     */
    public final class Start implements ControlCommand {
        public static final Start INSTANCE = new Start();
        public static final Parcelable.Creator<Start> CREATOR = new StartCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            parcel.writeInt(1);
        }

        public static final class StartCreator implements Creator {
            public Start createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                source.readInt();
                // Like the other stateless creators, this discards the value read and returns the
                // shared instance.
                return Start.INSTANCE;
            }

            public Start[] newArray(int size) {
                return new Start[size];
            }
        }
    }

    public static final class SetStateRequest implements ControlCommand {
        public static final Parcelable.Creator<SetStateRequest> CREATOR = new SetStateCreator();
        /**
         * Never null: the constructor checks it, and the creator rebuilds the request through that
         * same constructor.
         */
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
            // Matches equals, which compares only controlState.
            return this.controlState.hashCode();
        }

        public void writeToParcel(Parcel out, int flags) {
            UiHelpers.requireNonNullParam(out, "out");
            // The parcel body is exactly ControlState's own format. SetStateCreator reads it back
            // with ControlState.CREATOR, so the two must stay in step.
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

    public static final class ControlButtonClickRequest implements ControlCommand {
        public static final Parcelable.Creator<ControlButtonClickRequest> CREATOR = new ControlButtonClickCreator();
        public final String command;
        public final String guid;

        /**
         * Arguments come in the order guid then command, the reverse of the field declarations;
         * both are null-checked.
         */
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
            // The hash is guid.hashCode()*31 + command.hashCode(). For example, guid "a" (97) and
            // command "b" (98) give 97*31 + 98 = 3105.
            int hashCode = this.guid.hashCode() * 31;
            return this.command.hashCode() + hashCode;
        }

        public void writeToParcel(Parcel parcel, int i) {
            UiHelpers.requireNonNullParam(parcel, "out");
            // Guid is written first, then command. The creator reads them in the same order and
            // passes them straight to the constructor.
            parcel.writeString(this.guid);
            parcel.writeString(this.command);
        }

        public static final class ControlButtonClickCreator implements Creator {
            public ControlButtonClickRequest createFromParcel(Parcel source) {
                UiHelpers.requireNonNullParam(source, "parcel");
                Parcel parcel = source;
                // Java evaluates arguments left to right, so the first readString yields guid and
                // the second yields command, matching the write order.
                return new ControlButtonClickRequest((parcel.readString()), parcel.readString());
            }

            public ControlButtonClickRequest[] newArray(int size) {
                return new ControlButtonClickRequest[size];
            }
        }
    }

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
            // Consistent with equals, which compares command alone.
            return this.command.hashCode();
        }

        public void writeToParcel(Parcel out, int flags) {
            UiHelpers.requireNonNullParam(out, "out");
            out.writeString(this.command);
        }

        public static final class BreakerRequestCreator implements Creator {
            public BreakerRequest createFromParcel(Parcel parcel) {
                UiHelpers.requireNonNullParam(parcel, "parcel");
                // Reads the single string written by writeToParcel; if the read returns null, it
                // reaches the constructor's null check.
                return new BreakerRequest(parcel.readString());
            }

            public BreakerRequest[] newArray(int size) {
                return new BreakerRequest[size];
            }
        }
    }
}
