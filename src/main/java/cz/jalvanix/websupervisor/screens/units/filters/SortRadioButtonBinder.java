package cz.jalvanix.websupervisor.screens.units.filters;

import android.widget.RadioButton;

import app.model.UnitSortOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets up one radio button per UnitSortOrder. Only the button for the currently selected sort is checked.
 * Buttons are disabled and non-clickable, so the row handles taps.
 */
public final class SortRadioButtonBinder extends Lambda implements Function1 {
    public final UnitSortOrder item;
    public final UnitSortOrder selected;

    @Override
    public final Object invoke(Object object) {
        RadioButton comapRadioButton = (RadioButton) object;
        // The title resource id doubles as the view id, so two sorts sharing a title would share
        // an id.
        comapRadioButton.setId(this.item.titleRes);
        comapRadioButton.setChecked(this.item == this.selected);
        comapRadioButton.setEnabled(false);
        comapRadioButton.setClickable(false);
        return Unit.INSTANCE;
    }

    public SortRadioButtonBinder(UnitSortOrder item, UnitSortOrder selection) {
        super(1);
        this.item = item;
        this.selected = selection;
    }
}
