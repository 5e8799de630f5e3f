/*
 * Unchecked exception that holds a group id and a unit id. Both ids appear in the message, and
 * equality, hashing and toString use only these two ids.
 */
package app.group.errors;

import java.util.Objects;

public final class MissingUnitFromGroupException extends IllegalStateException {

    public final String groupId;
    public final String unitId;

    public MissingUnitFromGroupException(String groupId, String unitId) {
        super("Unit with guid " + groupId + " has unit " + unitId + " that is not in units list");
        this.groupId = groupId;
        this.unitId = unitId;
    }


    @Override
    public String toString() {
        return "MissingUnitFromGroupException(groupId=" + this.groupId + ", unitId=" + this.unitId + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissingUnitFromGroupException)) return false;
        final MissingUnitFromGroupException other = (MissingUnitFromGroupException) o;
        if (!Objects.equals(this.groupId, other.groupId)) return false;
        if (!Objects.equals(this.unitId, other.unitId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = this.groupId.hashCode();
        // Example: ids hashing to 1 and 2 give 1 * 31 + 2 = 33.
        result = result * PRIME + this.unitId.hashCode();
        return result;
    }
}
