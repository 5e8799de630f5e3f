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
import dimen.DimenUtils;
import factories.ContextHolder;
import factories.ContextSource;
import factories.LayoutFactories;
import factories.ViewFactories2;
import support.ViewExtensions;
import app.util.UiHelpers;
import view.ViewUtils;

import cz.jalvanix.websupervisor4.R;

/**
 * Row with a start button "I" and a stop button "O", with a spacer before, between and after them.
 */
public final class StartStopHolder extends LazyContextView {
    public View startButton;
    public View stopButton;


    public StartStopHolder(Context context){
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
    }

    /**
     * Builds a text button, adds it to the manager and returns it. The caller must keep the
     * returned view, because the bind code reads these fields.
     */
    public static View createButton(StartStopHolder holder, ViewManager manager, String name, int color){
        View view = (View) LayoutFactories.TEXT_VIEW.invoke(ViewUtils.get_context(manager));
        TextView button = (TextView) view;
        // A fixed square of 48 dp, e.g. 96 by 96 px at density 2.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(button.getContext(),48),DimenUtils.dpToPx(button.getContext(), 48));
        params.gravity = Gravity.CENTER;
        button.setLayoutParams(params);

            button.setText( name);
            button.setGravity(Gravity.CENTER);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(color);
            gradient.setCornerRadius(DimenUtils.dpToPx(button.getContext(), 2));
            UiHelpers.requireNotNullMessage(button.getContext(), "context");
            button.setBackground(UiHelpers.createLayeredBackground(gradient, button.getContext()));
            button.setTextColor(UiHelpers.getThemeColor(button, R.color.white));
            button.setTextSize(32f);
            // A no-op, so the button gets no further setup.
            NoOpViewAction.INSTANCE.invoke(button);
        ViewUtils.addView(manager, view);

        return (TextView) view;
    }

    @Override
    public final View buildView(ContextHolder<? extends Context> context) {

            View view = (View) ViewFactories2.LIST_ITEM.invoke(ViewUtils.get_context(context));
            ContextSource layout = (ContextSource) view;
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewExtensions.setPaddingVertical(layout, DimenUtils.dpToPx(layout.getContext(),4));
            ViewExtensions.setPaddingHorizontal(layout, DimenUtils.dpToPx(layout.getContext(),16));
            layout.setGravity(Gravity.CENTER);
        {
            View space = (View) LayoutFactories.SPACE.invoke(ViewUtils.get_context(layout));
            ((Space) space).setLayoutParams(new LinearLayout.LayoutParams(-2,-2,0.3f));
            ViewUtils.addView(layout, space);
        }
            // Set only here, so buildView must run before bindStartStopItem reads the field.
            this.startButton = createButton(this, layout, "I", UiHelpers.getThemeColor(layout, R.color.control_btn_start));
        {
            View space = (View) LayoutFactories.SPACE.invoke(ViewUtils.get_context(layout));
            ((Space) space).setLayoutParams(new LinearLayout.LayoutParams(-2,-2,0.3f));
            ViewUtils.addView(layout, space);
        }
            this.stopButton = createButton(this, layout, "O", UiHelpers.getThemeColor(layout, R.color.control_btn_stop));
            {
                View space = (View) LayoutFactories.SPACE.invoke(ViewUtils.get_context(layout));
                ((Space) space).setLayoutParams(new LinearLayout.LayoutParams(-2,-2,0.3f));
                ViewUtils.addView(layout, space);
            }
            ViewUtils.addView(context, view);

        return (LinearLayout) view;
    }

}
