/*
 * An immutable value object that bundles the dashboard controller's expansion state, item models,
 * permissions, an optional alarm background colour and a setpoints-permission flag. The
 * constructor rejects null for the first three arguments only, so the colour may be null. equals
 * and hashCode both cover all five fields, so two instances built from the same data are
 * interchangeable.
 */
package app.dashboard2;

import app.functions.AppUtils;
import app.home.ControlPermission;
import app.template.ItemModel;
import app.util.UiHelpers;

import app.expansion.ExpansionState;

import java.util.List;

public final class ControllerData {

    public ControllerData(ExpansionState tablesCollapsionState_
            , List<ItemModel> items
            , List<ControlPermission> permissions
            , Integer alarmBackgroundColor
            , boolean hasSetpointsPermission){
        // Checks run in parameter order, so when several arguments are null, the first one in that
        // order is the name reported.
        UiHelpers.requireNonNullParam(tablesCollapsionState_, "tablesCollapsionState");
        UiHelpers.requireNonNullParam(items, "items");
        UiHelpers.requireNonNullParam(permissions, "permissions");

        this.collapsionState = tablesCollapsionState_;
        // Both lists are stored as the same references the caller passed. Later changes the caller
        // makes to them show through here and change equals and hashCode results.
        this.items = items;
        this.permissions = permissions;
        this.alarmBackgroundColor = alarmBackgroundColor;
        this.hasSetpointsPermission = hasSetpointsPermission;
    }

    @Override
    public String toString() {
        // Produces text of the form ControllerData(tablesCollapsionState=…, …,
        // hasSetpointsPermission=…). The final flag and the closing parenthesis are appended
        // through AppUtils.appendBoolChar.
        return AppUtils.appendBoolChar(new StringBuilder("ControllerData(tablesCollapsionState=").append(this.collapsionState)
                .append(", items=").append(this.items)
                .append(", permissions=").append(this.permissions)
                .append(", alarmBackgroundColor=").append(this.alarmBackgroundColor)
                .append(", hasSetpointsPermission="), this.hasSetpointsPermission, ')');
    }

    @Override
    public int hashCode() {
        // Calls hashCode directly on the state, items and permissions, which relies on the
        // constructor having rejected null for those three.
        int result = this.collapsionState.hashCode();
        result = 31 * result + this.items.hashCode();
        result = 31 * result + this.permissions.hashCode();
        // A null colour contributes 0, matching the null-tolerant comparison in equals.
        result = 31 * result + (this.alarmBackgroundColor == null ? 0 : this.alarmBackgroundColor.hashCode());
        result = 31 * result + (this.hasSetpointsPermission ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ControllerData)){
            return false;
        }

        ControllerData otherModel = (ControllerData) other;

        // Fields are compared in declaration order, and the method returns false at the first
        // mismatch.
        if(!UiHelpers.areEqual(this.collapsionState, otherModel.collapsionState))
            return false;
        if(!UiHelpers.areEqual(this.items, otherModel.items))
            return false;
        if(!UiHelpers.areEqual(this.permissions, otherModel.permissions))
            return false;
        if(!UiHelpers.areEqual(this.alarmBackgroundColor, otherModel.alarmBackgroundColor))
            return false;
        if(this.hasSetpointsPermission != otherModel.hasSetpointsPermission)
            return false;

        return true;
    }

    public final ExpansionState collapsionState;
    public final List<ItemModel> items;
    public final List<ControlPermission> permissions;
    public final Integer alarmBackgroundColor;
    public final boolean hasSetpointsPermission;
}
