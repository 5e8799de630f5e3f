/*
 * Builds the setpoints screen: a vertical layout holding a list under an app bar that fills the
 * free height, with a save button below it tinted from the color preferences. The given Epoxy
 * controller drives the list's recycler. createView fills listLayout and saveButton, which
 * ScreenDispatcher reads when a new ScreenData arrives. Both stay null until the view is created.
 */
package app.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;

import app.ui.base.LazyContextView;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.DimensionsKt;
import app.ui.list.AppBarListLayout;
import app.model.ColorPreferences;
import app.util.UiHelpers;
import org.jetbrains.anko.internals.AnkoInternals;

import cz.jalvanix.websupervisor4.R;

public final class SetpointsLayout extends LazyContextView {
    public final ColorPreferences colors;
    public final EpoxyController controller;
    /**
     * Null until createView runs; the setpoints observer reads it afterwards.
     */
    public AppBarListLayout listLayout;
    public AppCompatButton saveButton;

    /**
     * All three arguments are checked for null before being stored.
     */
    public SetpointsLayout(Context context, EpoxyController controller, ColorPreferences colors) {
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(controller, "controller");
        UiHelpers.requireNonNullParam(colors, "colors");
        this.controller = controller;
        this.colors = colors;
    }

    @Override
    public final View createView(AnkoContext<? extends Context> ui) {
        Context context = AnkoInternals.getContext(ui);
        UiHelpers.requireNonNullArg(context, "ctx");
        View linearLayout = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(context);
        _LinearLayout linearLayout2;
        linearLayout2 = (_LinearLayout) linearLayout;
        linearLayout2.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Context context2 = linearLayout2.getContext();
        UiHelpers.requireNotNullMessage(context2, "context");
        listLayout = new AppBarListLayout(context2, null, new androidx.recyclerview.widget.LinearLayoutManager(context2), null, null, null, null, true);
        View listLayoutWithToolbarView = listLayout.getView();
        // Attaching the controller to the recycler is what makes the controller's models appear in
        // the list.
        if (listLayout != null) 
            ((EpoxyRecyclerView) listLayout.getListLayout().getRecyclerView()).setController(controller);
        else UiHelpers.throwNotInitialized("listLayoutWithToolbar");
        // Zero height with weight 1 lets the list take all the height left above the button.
        listLayoutWithToolbarView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        linearLayout2.addView(listLayoutWithToolbarView);
        context = AnkoInternals.getContext(linearLayout2);
        UiHelpers.requireNonNullArg(context, "ctx");
        View appCompatButton = AnkoInternals.initiateView(context, AppCompatButton.class);
        AppCompatButton appCompatButton2;
        appCompatButton2 = (AppCompatButton) appCompatButton;
        appCompatButton2.setId(R.id.btn_save);
        appCompatButton2.setText(R.string.setpoints_btn_save);
        appCompatButton2.setTextColor(colors.getPrimaryTextColor());
        // The tint list combines the preference's primary color with the disabled gray color, so
        // the button's look can change when the observer toggles enabled.
        appCompatButton2.setSupportBackgroundTintList(UiHelpers.createColorStateList(colors.getPrimaryColor(), null, UiHelpers.getColor(appCompatButton2, R.color.disabled_gray), 54));
        AnkoInternals.addView(linearLayout2, appCompatButton);
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Gives the button 64dp margins on both sides.
        marginLayoutParams.rightMargin = marginLayoutParams.leftMargin = DimensionsKt.dip(linearLayout2, 64);
        appCompatButton.setLayoutParams(marginLayoutParams);
        saveButton = appCompatButton2;

        // The root is attached to the Anko context and also returned.
        AnkoInternals.addView(ui, linearLayout);
        return (LinearLayout) linearLayout;
    }

}
