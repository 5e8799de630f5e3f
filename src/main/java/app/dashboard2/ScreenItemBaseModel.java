/*
 * Model for a single tappable screen row. createHolder builds a ScreenItemHolder, bindHolder fills
 * in the holder's title, click handler and background, and onBindHolder clears the row's click
 * listener.
 */
package app.dashboard2;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;
import app.ui.base.LazyContextView;
import app.epoxy.EpoxyViewModel;
import kotlin.Unit;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor4.R;

public abstract class ScreenItemBaseModel extends EpoxyViewModel {
    public String title;
    /**
     * Null keeps the platform's selectable background; a value replaces it with a state background
     * built from that color.
     */
    public Integer backgroundColor;
    public Function0<Unit> onClick;

    public ScreenItemBaseModel(String title, Function0<Unit> onClick){
        super(0);
        UiHelpers.requireNonNullParam(title, "title");
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    public final void bindHolder(LazyContextView view) {
        ScreenItemHolder holder = (ScreenItemHolder) view;
        holder.titleView.setText(title);
        // The handler keeps a reference to this model and reads onClick only when the row is
        // tapped, so changes to onClick after binding still take effect.
        UiHelpers.setOnSafeClickListener(holder.getView(), new ScreenItemClickHandler(this));
        if(backgroundColor != null) {
            holder.getView().setBackground(UiHelpers.createStateBackground(backgroundColor, 0, 0, 16382));
        } else {
            holder.getView().setBackground(UiHelpers.getSelectableBackground(holder.context, R.attr.selectableItemBackground));
        }
    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        UiHelpers.requireNonNullParam(parent, "parent");
        Context context = parent.getContext();
        UiHelpers.requireNotNullMessage(context, "parent.context");

        return new ScreenItemHolder(context);
    }

    @Override
    public final void onBindHolder(LazyContextView holder) {
        ((ScreenItemHolder) holder).getView().setOnClickListener(null);
    }
}
