/*
 * Presents a HomeScreenItem as a SelectableItem for a selection list: the checked state and the
 * tab's icon id are copied, and the tab's title string is resolved from the Context once, at
 * construction.
 */
package app.settings;

import android.content.Context;

import app.functions.AppUtils;

import app.util.UiHelpers;

import model.selectable.SelectableItem;

public final class HomeScreenCheckItem implements SelectableItem {
    public final Context context;
    public final HomeScreenItem homeScreenItem;
    public final int id;
    public final boolean checked;
    public final String title;

    public HomeScreenCheckItem(Context context, HomeScreenItem homeScreenItem) {
        this.context = context;
        this.homeScreenItem = homeScreenItem;
        UiHelpers.requireNonNullParam(homeScreenItem, "homeScreenItem");
        this.checked = homeScreenItem.checked;
        id = homeScreenItem.homeScreen.iconId;
        // Resolved once, so a later change of configuration or locale leaves title as it was until
        // a new item is built.
        String str = context.getString(homeScreenItem.homeScreen.titleId);
        UiHelpers.requireNotNullMessage(str, "context.getString(homeSc…Item.homeScreen.titleRes)");
        title = str;
    }

    @Override
    public String toString() {
        return (AppUtils.newBuilder("HomeScreenCheckItem(context=").append(context).append(", homeScreenItem=").append(homeScreenItem).append(')')).toString();
    }

    /**
     * Only context and homeScreenItem are compared; id, checked and title are all derived from
     * those two, so they need no separate check.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HomeScreenCheckItem)) return false;
        HomeScreenCheckItem heartCheckItem = (HomeScreenCheckItem) other;
        if (!UiHelpers.areEqual(context, heartCheckItem.context)) return false;
        if (!UiHelpers.areEqual(homeScreenItem, heartCheckItem.homeScreenItem)) return false;
        return true;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Example: context hash c and item hash h give c * 31 + h, built from the same fields
        // equals compares.
        int res = context.hashCode();
        res = res * 31 + homeScreenItem.hashCode();
        return res;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
