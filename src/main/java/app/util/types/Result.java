/*
 * Holds the failure case for results stored either as a plain success object or as a Failure
 * wrapper. exceptionOrNull accepts any object and returns the wrapped Throwable only when it is a
 * Failure.
 */
package app.util.types;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Result<T> implements Serializable {
    /**
     * Takes Object rather than Result, so a success value of any type passes through and yields
     * null.
     */
    public static final Throwable exceptionOrNull(Object o) {
        Throwable e = null;
        if (o instanceof Result.Failure) {
            e = ((Failure)o).exception;
        }
        return e;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            // A null exception is rejected here, so hashCode can call exception.hashCode without
            // checking.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public final String toString() {
            StringBuilder newBuilder = new StringBuilder("Failure(");
            newBuilder.append(this.exception);
            newBuilder.append(')');
            return newBuilder.toString();
        }

        @Override
        public final boolean equals(Object object) {
            // Equality defers to the throwables' equals. Throwable does not override equals, so
            // unless a subclass does, only the same instance matches.
            return object instanceof Result.Failure &&
                    Intrinsics.areEqual(this.exception, ((Failure)object)
                    .exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }
    }
}
