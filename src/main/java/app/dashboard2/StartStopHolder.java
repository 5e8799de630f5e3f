package app.dashboard2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.ui.base.LazyContextView;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.CustomViewPropertiesKt;
import app.util.UiHelpers;
import org.jetbrains.anko.internals.AnkoInternals;

import cz.jalvanix.websupervisor4.R;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

public final class StartStopHolder extends LazyContextView {
    /**
     * Both button fields stay null until createView runs.
     */
    public View startButton;
    public View stopButton;


    public StartStopHolder(Context context){
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
    }

    /**
     * holder is not read here; the button is built in manager's context, added to manager, and
     * returned so the caller can keep a reference to it.
     */
    public static View createButton(StartStopHolder holder, ViewManager manager, String name, int color){
        View view = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.getContext(manager));
        TextView button = (TextView) view;
        // A fixed 48 by 48 dp size keeps the buttons square whatever the row width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionsKt.dip(button.getContext(),48),DimensionsKt.dip(button.getContext(), 48));
        params.gravity = Gravity.CENTER;
        button.setLayoutParams(params);

            button.setText( name);
            button.setGravity(Gravity.CENTER);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(color);
            gradient.setCornerRadius(DimensionsKt.dip(button.getContext(), 2));
            UiHelpers.requireNotNullMessage(button.getContext(), "context");
            button.setBackground(UiHelpers.createLayeredBackground(gradient, button.getContext()));
            button.setTextColor(UiHelpers.getColor(button, R.color.white));
            button.setTextSize(32f);
            // Runs the shared empty action on the button, which only checks that the button is
            // non-null.
            NoOpViewAction.INSTANCE.invoke(button);
        AnkoInternals.addView(manager, view);

        return (TextView) view;
    }

    @Override
    public final View createView(AnkoContext<? extends Context> context) {

            View view = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.getContext(context));
            _LinearLayout layout = (_LinearLayout) view;
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CustomViewPropertiesKt.setPaddingVertical(layout, DimensionsKt.dip(layout.getContext(),4));
            CustomViewPropertiesKt.setPaddingHorizontal(layout, DimensionsKt.dip(layout.getContext(),16));
            layout.setGravity(Gravity.CENTER);
        {
            // Each space has weight 0.3, so the three spaces split the leftover width equally; for
            // example, 300 px left over gives each space 100 px around the two fixed-size buttons.
            View space = (View) $$Anko$Factories$Sdk27View.INSTANCE.getSPACE().invoke(AnkoInternals.getContext(layout));
            ((Space) space).setLayoutParams(new LinearLayout.LayoutParams(-2,-2,0.3f));
            AnkoInternals.addView(layout, space);
        }
            // Set only here, so createView must run before bindStartStopItem reads the field.
            this.startButton = createButton(this, layout, "I", UiHelpers.getColor(layout, R.color.control_btn_start));
        {
            View space = (View) $$Anko$Factories$Sdk27View.INSTANCE.getSPACE().invoke(AnkoInternals.getContext(layout));
            ((Space) space).setLayoutParams(new LinearLayout.LayoutParams(-2,-2,0.3f));
            AnkoInternals.addView(layout, space);
        }
            this.stopButton = createButton(this, layout, "O", UiHelpers.getColor(layout, R.color.control_btn_stop));
            {
                View space = (View) $$Anko$Factories$Sdk27View.INSTANCE.getSPACE().invoke(AnkoInternals.getContext(layout));
                ((Space) space).setLayoutParams(new LinearLayout.LayoutParams(-2,-2,0.3f));
                AnkoInternals.addView(layout, space);
            }
            // Adds the finished layout to the Anko context and returns it as the holder's root
            // view.
            AnkoInternals.addView(context, view);

        return (LinearLayout) view;
    }

}
