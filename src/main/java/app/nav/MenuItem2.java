/*
 * Describes one navigation menu entry: an item id, title and icon resource ids, and a factory
 * function that produces the entry's fragment when called. The fragment is not created here;
 * callers invoke factory when they need it. Equality and hashing use all four fields, and the
 * factory takes part through UiHelpers.areEqual and its own hashCode.
 */
package app.nav;

import androidx.fragment.app.Fragment;
import app.functions.AppUtils;
import app.util.UiHelpers;
import kotlin.jvm.functions.Function0;

public final class MenuItem2 {
    public final int itemId;
    public final Function0<Fragment> factory;
    public final int titleRes;
    public final int iconRes;

    /**
     * Parameters come in the order id, title, icon, factory. Only factory is checked for null; the
     * resource ids are stored unchecked.
     */
    public MenuItem2(int id, int title, int icon, Function0<? extends Fragment> factory) {
        UiHelpers.requireNonNullParam(factory, "factory");
        this.itemId = id;
        this.titleRes = title;
        this.iconRes = icon;
        this.factory = (Function0<Fragment>)factory;
    }

    @Override
    public final String toString() {
        // The labels use the constructor's parameter names and the prefix MenuItem, not the field
        // names or the class name.
        StringBuilder newBuilder = AppUtils.newBuilder("MenuItem(id=");
        newBuilder.append(this.itemId);
        newBuilder.append(", title=");
        newBuilder.append(this.titleRes);
        newBuilder.append(", icon=");
        newBuilder.append(this.iconRes);
        newBuilder.append(", factory=");
        newBuilder.append(this.factory);
        newBuilder.append(')');
        return newBuilder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MenuItem2)) {
            return false;
        }
        MenuItem2 menuItem2 = (MenuItem2)object;
        if (this.itemId != menuItem2.itemId) {
            return false;
        }
        if (this.titleRes != menuItem2.titleRes) {
            return false;
        }
        if (this.iconRes != menuItem2.iconRes) {
            return false;
        }
        if (!UiHelpers.areEqual(this.factory, menuItem2.factory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds itemId, titleRes, iconRes and factory with multiplier 31. Ids 1, 2 and 3 with a
        // factory hash of 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return this.factory.hashCode() + (this.iconRes + ((this.itemId * 31 + this.titleRes) * 31)) * 31;
    }
}
