/*
 * Models the outcome of an account lookup as subclasses of one base: no account, several user ids,
 * or a failure carrying the thrown exception. Consumers tell them apart with instanceof and read
 * the public final field of the matched type. MultipleUsers and Failure compare and hash by the
 * list or exception they carry.
 */
package app.login;

import java.util.List;
import java.util.Objects;

public abstract class AccountState {

    public static final class NoAccount extends AccountState {

        /**
         * Shared instance; NoAccount keeps identity equality, so consumers test it with instanceof
         * rather than equals.
         */
        public static final NoAccount INSTANCE = new NoAccount();
    }

    public static final class MultipleUsers extends AccountState {

        /**
         * Holds the list reference passed in; equality and hash follow its contents, so two states
         * with equal id lists are equal.
         */
        public final List<String> userIds;

        public MultipleUsers(List<String> userIds) {
            this.userIds = userIds;
        }

        @Override
        public String toString() {
            return "MultipleUsers(userIds=" + userIds + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MultipleUsers)) return false;
            MultipleUsers multipleUsers = (MultipleUsers) o;
            if (!Objects.equals(userIds, multipleUsers.userIds)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return userIds.hashCode();
        }
    }

    public static final class Failure extends AccountState {

        public final Throwable exception;

        public Failure(Throwable exception) {
            // Two failures are equal when their exceptions are equal under Objects.equals, which
            // defers to the exception's own equals.
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Error(exception=" + exception + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Failure)) return false;
            Failure error = (Failure) o;
            if (!Objects.equals(exception, error.exception)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }
    }


}
