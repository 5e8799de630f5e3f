/*
 * Presents a LanguageItem as a SelectableItem: it copies the checked state, uses the hash of the
 * language code as its id and resolves the title string from the Context once, when built.
 */
package app.settings;

import android.content.Context;

import app.functions.AppUtils;

import app.util.UiHelpers;

import model.selectable.SelectableItem;

public final class LanguageCheckItem implements SelectableItem {
    public final Context context;
    public final LanguageItem languageItem;
    public final int id;
    public final boolean checked;
    public final String title;

    public LanguageCheckItem(Context context, LanguageItem languageItem) {
        this.context = context;
        this.languageItem = languageItem;
        UiHelpers.requireNonNullParam(languageItem, "languageItem");
        this.checked = languageItem.checked;
        // String.hashCode depends only on the characters, so the id is stable across runs; for
        // example a one-character code "a" gives 97.
        id = languageItem.shortcut.hashCode();
        String str = context.getString(languageItem.titleRes);
        UiHelpers.requireNotNullMessage(str, "context.getString(languageItem.titleRes)");
        title = str;
    }

    @Override
    public String toString() {
        return (AppUtils.newBuilder("LanguageCheckItem(context=").append(context).append(", languageItem=").append(languageItem).append(')')).toString();
    }

    /**
     * Equal items need the same context and an equal languageItem, which also fixes id, checked
     * and title.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LanguageCheckItem)) return false;
        LanguageCheckItem heartCheckItem = (LanguageCheckItem) other;
        if (!UiHelpers.areEqual(context, heartCheckItem.context)) return false;
        if (!UiHelpers.areEqual(languageItem, heartCheckItem.languageItem)) return false;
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
        // Combines the two fields equals compares, as c * 31 + l.
        int res = context.hashCode();
        res = res * 31 + languageItem.hashCode();
        return res;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
