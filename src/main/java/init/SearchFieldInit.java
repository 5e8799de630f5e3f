package init;

import android.widget.EditText;

/**
 * Posted after the unit list's view is created (kind 6): the search field gives up the focus it
 * got on creation, so the keyboard does not open by itself.
 */
public final class SearchFieldInit implements Runnable {
    public final Object target;
    public final Object owner;
    public final int kind;

    public SearchFieldInit(Object target, Object owner, int kind) {
        this.target = target;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((EditText) target).clearFocus();
    }
}
