/*
 * Base Epoxy model serving three row kinds, chosen by the constructor used: a radio button
 * (viewType 0), a breaker row with a state icon and action button (1), and a colored save button
 * (2). Every constructor fills the same shared fields and stores either ColorPreferences or a
 * Breaker in payload. createHolder and bindHolder switch on viewType to build and fill the
 * matching holder. Checked changes and clicks go to dispatcher objects that receive this model and
 * a numeric code.
 */
package app.ui.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.control.Breaker;
import app.dashboard2.IoRowHolder;
import app.dashboard2.SaveButtonView;
import app.epoxy.EpoxyViewModel;
import app.model.ColorPreferences;
import app.screens2.DispatchingClickListener;
import app.settings.CheckedChangeDispatcher;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;
import kotlin.Function;

import cz.jalvanix.websupervisor4.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ToggleItemModel extends EpoxyViewModel {

    /**
     * Set only by the constructors, to 0, 1 or 2; value 2 is handled by the default branches.
     */
    public final int viewType;
    /**
     * For kind 0 it is the radio state, for kind 1 it enables the action button, and for kind 2 it
     * enables the save button.
     */
    public boolean checked;
    /**
     * Holds a Function1 for kind 0 and a Function0 for kinds 1 and 2.
     */
    public Function callback;


    public String title;
    /**
     * ColorPreferences for kinds 0 and 2, and a Breaker, possibly null, for kind 1; bindHolder
     * casts it according to viewType.
     */
    public Object payload;

    public ToggleItemModel(ColorPreferences colors, String text, boolean checked,
                           Function1 callback) {
        // Kind 0: colors and text must be non-null, and the callback is not checked.
        super(0);
        viewType = 0;
        UiHelpers.requireNonNullParam(colors, "colors");
        UiHelpers.requireNonNullParam(text, "text");
        this.payload = colors;
        this.title = text;
        this.checked = checked;
        this.callback = callback;
    }

    public ToggleItemModel(boolean checked, String title,
                           Breaker breakerState,
                           Function0 callback) {
        // Kind 1: only title is checked. A null breakerState shows the closed icon, and false is
        // passed to setVisibleOrGone for the action button.
        super(0);
        viewType = 1;
        UiHelpers.requireNonNullParam(title, "title");
        this.checked = checked;
        this.title = title;
        this.payload = breakerState;
        this.callback = callback;

    }

    public ToggleItemModel(String title, ColorPreferences colors,
                           boolean checked, Function0 callback) {
        super(0);
        // Kind 2: title and colors must be non-null.
        viewType = 2;
        UiHelpers.requireNonNullParam(title, "title");
        UiHelpers.requireNonNullParam(colors, "colors");
        this.title = title;
        this.payload = colors;
        this.checked = checked;
        this.callback = callback;
    }

    public final boolean isChecked() {
        // Every branch returns checked, so the result does not depend on viewType.
        switch (viewType) {
            case 0: {
                return this.checked;
            }
            case 1: {
                return this.checked;
            }
            default: {
                return this.checked;
            }
        }

    }

    public final Function0 getCallback() {
        switch (viewType) {
            case 0: {
                return (Function0) this.callback;
            }
            case 1: {
                return (Function0) this.callback;
            }
            default: {
                return (Function0) this.callback;
            }
        }

    }

    public final String getTitle() {
        switch (viewType) {
            case 0: {
                return this.title;
            }
            case 1: {
                return this.title;
            }
            default: {
                return this.title;
            }
        }

    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        // Each kind checks parent and its context, then builds its own holder: RadioButtonHolder
        // with the stored colors, IoRowHolder, or SaveButtonView.
        switch (viewType) {
            case 0:
                UiHelpers.requireNonNullParam(parent, "parent");
                Context ctx = parent.getContext();
                UiHelpers.requireNotNullMessage(ctx, "parent.context");
                return new RadioButtonHolder(ctx, (ColorPreferences) this.payload);
            case 1:
                UiHelpers.requireNonNullParam(parent, "parent");
                Context cx = parent.getContext();
                UiHelpers.requireNotNullMessage(cx, "parent.context");
                return new IoRowHolder(cx);
            default:
                UiHelpers.requireNonNullParam(parent, "parent");
                Context ctx2 = parent.getContext();
                UiHelpers.requireNotNullMessage(ctx2, "parent.context");
                return new SaveButtonView(ctx2);
        }
    }

    @Override
    public final void bindHolder(LazyContextView _holder) {
        switch (viewType) {
            case 0: {
                RadioButtonHolder holder = (RadioButtonHolder) _holder;
                // The listener is cleared before setChecked, so restoring the state on a reused
                // row does not fire the dispatcher left from an earlier bind.
                holder.getRadioButton().setOnCheckedChangeListener(null);
                holder.getRadioButton().setChecked(this.checked);
                // Attached only after the state is set; the dispatcher gets this model and code 2.
                holder.getRadioButton().setOnCheckedChangeListener(new CheckedChangeDispatcher(
                        this,
                        2));
                holder.getRadioButton().setText(this.title);
                return;
            }
            case 1: {
                IoRowHolder holder = (IoRowHolder) _holder;
                TextView titleView = holder.keyText;
                if (titleView == null) {
                    UiHelpers.throwNotInitialized("keyText");
                    throw null;
                }
                titleView.setText(this.title);
                ImageView stateIcon = holder.ioIcon;
                if (stateIcon == null) {
                    UiHelpers.throwNotInitialized("ioIcon");
                    throw null;
                }
                Breaker breaker = (Breaker) this.payload;
                // A null breaker counts as closed, so it shows ic_breaker_closed.
                boolean open = breaker != null && breaker.isOpen;
                if (open) {
                    stateIcon.setImageResource(R.drawable.ic_breaker_open);
                } else {
                    stateIcon.setImageResource(R.drawable.ic_breaker_closed);
                }

                View actionBtn = holder.ioButton;
                if (actionBtn == null) {
                    UiHelpers.throwNotInitialized("ioButton");
                    throw null;
                }
                // checked drives both look and state: true gives full opacity and an enabled
                // button, and false gives 0.4 alpha and disables it.
                actionBtn.setAlpha(this.checked ? 1.0F : 0.4F);
                actionBtn.setEnabled(this.checked);
                Breaker controlBreaker = (Breaker) this.payload;
                // Visibility depends only on a breaker being present with controlEnabled set, not
                // on checked.
                UiHelpers.setVisibleOrGone(actionBtn, controlBreaker != null && controlBreaker.controlEnabled);
                actionBtn.setOnClickListener(new DispatchingClickListener(this, 5));
                return;
            }
            default: {
                SaveButtonView holder = (SaveButtonView) _holder;
                androidx.appcompat.widget.AppCompatButton button = holder.saveButton;
                if (button == null) {
                    UiHelpers.throwNotInitialized("saveButton");
                    throw null;
                }
                button.setTextColor(((ColorPreferences) this.payload).getPrimaryTextColor());
                // The background tint is built by UiHelpers.createColorStateList from the primary
                // color and the disabled_gray resource.
                button.setBackgroundTintList(UiHelpers.createColorStateList(((ColorPreferences) this.payload).getPrimaryColor(), null, UiHelpers.getColor(button, R.color.disabled_gray), 54));
                button.setText(this.title);
                // checked enables the save button, and clicks go to a dispatcher with this model
                // and code 8.
                button.setEnabled(this.checked);
                button.setOnClickListener(new DispatchingClickListener(this, 8));
                return;
            }
        }
    }
}
