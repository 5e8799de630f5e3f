/*
 * Immutable pair of a numeric control action and whether it is enabled, compared by value so a
 * list of them can be searched with contains; hasPermission builds an enabled instance for the
 * action and asks the list for an equal one.
 */
package app.home;

import app.enums.IntArrays;
import app.functions.AppUtils;

public final class ControlPermission {
    public final int action;
    public final boolean enabled;

    public ControlPermission(final int action, final boolean enabled) {
        AppUtils.checkNotNullLogged(action, "action");
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "ControlPermission(action=" + this.action + ", enabled=" + this.enabled + ')';
    }

    /**
     * True when permissions holds action enabled: 1 start and stop, 2 the breakers, 3 the mode
     * states.
     */
    public static boolean hasPermission(final java.util.List<ControlPermission> permissions, final int action) {
        // Matches only an entry with the same action and enabled true; a disabled entry for the
        // action, or an empty list, gives false.
        return permissions.contains(new ControlPermission(action, true));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ControlPermission)) {
            return false;
        }
        final ControlPermission that = (ControlPermission) o;
        return this.action == that.action && this.enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        return IntArrays.ordinal(this.action) * 31 + (this.enabled ? 1 : 0);
    }
}
