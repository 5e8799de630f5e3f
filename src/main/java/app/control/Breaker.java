/*
 * Immutable value that pairs a breaker's open state with whether it may be operated. Equality and
 * hash both cover the two flags, so any two instances with the same flags are interchangeable.
 */
package app.control;

public final class Breaker {
    public final boolean controlEnabled;
    public final boolean isOpen;

    public Breaker(boolean isOpen, boolean controlEnabled) {
        this.isOpen = isOpen;
        this.controlEnabled = controlEnabled;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("Breaker(open=");
        stringBuilder2.append(isOpen);
        stringBuilder2.append(", controlEnabled=");
        stringBuilder2.append(controlEnabled);
        stringBuilder2.append(')');
        return stringBuilder2.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Breaker)) {
            return false;
        }
        Breaker breaker = (Breaker) other;
        if (!(this.isOpen == breaker.isOpen)) {
            return false;
        }
        return this.controlEnabled == breaker.controlEnabled;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // The hash is open*31 + enabled, with each flag counted as 0 or 1. So open=true with
        // enabled=false gives 31, and both true gives 32; the four combinations give 0, 1, 31 and
        // 32.
        int result2 = (this.isOpen ? 1 : 0) * 31;
        if (this.controlEnabled) {
            result = 1;
        }
        return result2 + result;
    }
}
