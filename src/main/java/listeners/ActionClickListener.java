package listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener shared by several rows; kind selects the behaviour. Kind 1: a control-state
 * button, which hands its ControlState (item) to the row action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object action;
    public final Object item;
    public final int kind;

    public ActionClickListener(Object action, Object item, int kind) {
        this.action = action;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 1 is the only kind in use.
        ((Function1) action).invoke(item);
    }
}
