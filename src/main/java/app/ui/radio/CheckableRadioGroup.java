/*
 * A FrameLayout that keeps a single RadioButton checked across all its descendants, at any depth,
 * not only direct children. checkedId holds the selected button's id, or -1 for none, and the
 * listener is told of each change made through setCheckedId. The hierarchy listener gives every
 * added button an id and the shared childListener, and detaches that listener when the button is
 * removed. Whenever the group unchecks the previous button, it sets suppressCallback around that
 * call so that childListener ignores the change instead of treating it as a new selection.
 */
package app.ui.radio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.jetbrains.anko._FrameLayout;
import kotlin.sequences.Sequence;

import app.util.UiHelpers;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.FilteringSequence;

import androidx.core.view.ViewKt;

public final class CheckableRadioGroup extends _FrameLayout {
    public int checkedId;
    /**
     * True only around setButtonChecked calls the group makes itself; childListener does nothing
     * while it is set.
     */
    public boolean suppressCallback;
    public CheckableRadioGroup.OnCheckedIdChangeListener listener;

    public ButtonCheckListener childListener;

    public CheckableRadioGroup(Context context) {
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
        this.checkedId = -1;
        this.childListener = new ButtonCheckListener();
        this.setOnHierarchyChangeListener(new HierarchyChangeListener());
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        UiHelpers.requireNonNullParam(child, "child");
        UiHelpers.requireNonNullParam(params, "params");

        // getAllViews covers the child itself and every descendant. Each checked button found
        // replaces the current selection: the old one is unchecked quietly, and the new one gets
        // an id if it has none and becomes checkedId, with a listener call.
        for (Iterator iterator = ((Sequence) ViewKt.getAllViews(child)).iterator(); iterator.hasNext();) {
            View view = (View) iterator.next();
            if (view instanceof RadioButton && ((RadioButton) view).isChecked()) {
                this.suppressCallback = true;
                if (this.checkedId != -1) {
                    // This searches only views already in the group, because super.addView runs
                    // after this loop.
                    this.setButtonChecked(this.checkedId, false);
                }

                this.suppressCallback = false;
                if (view.getId() == View.NO_ID) {
                    view.setId(View.generateViewId());
                }
                this.setCheckedId(view.getId());
            }
        }

        super.addView(child, index, params);
    }

    /**
     * Selecting the current id again does nothing, and id -1 clears the selection. Example: with
     * checkedId 3, check(7) quietly unchecks button 3, checks button 7 and sets checkedId to 7,
     * calling the listener.
     */
    public final void check(int id) {
        if (id != -1 && id == this.checkedId) {
            return;
        }
        if (this.checkedId != -1) {
            this.suppressCallback = true;
            this.setButtonChecked(this.checkedId, false);
            this.suppressCallback = false;
        }
        if (id != -1) {
            // This check is not wrapped in suppressCallback, so if the button carries
            // childListener, that listener also runs and records the same id.
            this.setButtonChecked(id, true);
        }
        this.setCheckedId(id);
    }

    // Checks or unchecks the first descendant with the given id, if it is a RadioButton.
    public final void setButtonChecked(int id, boolean checked) {
        Iterator<View> iterator = ((Sequence) ViewKt.getAllViews(this)).iterator();
        View found = null;
        while (iterator.hasNext()) {
            View candidate = iterator.next();
            if (candidate.getId() == id) {
                found = candidate;
                break;
            }
        }
        if (found instanceof RadioButton) {
            ((RadioButton) found).setChecked(checked);
        }
    }

    /**
     * This is the only place the listener is notified, and it fires even when the id is unchanged.
     */
    private void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
        CheckableRadioGroup.OnCheckedIdChangeListener handler = this.listener;
        if (handler != null) {
            handler.onCheckedIdChanged(checkedId);
        }

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Re-applies a selection stored before inflation finished, e.g. through
        // setCheckedButtonId: the button is checked quietly and the listener is told.
        if (this.checkedId != -1) {
            this.suppressCallback = true;
            this.setButtonChecked(this.checkedId, true);
            this.suppressCallback = false;
            this.setCheckedId(this.checkedId);
        }

    }

    public static final void applyCheckedId(CheckableRadioGroup group, int checkedId) {
        group.setCheckedId(checkedId);
    }

    public final int getCheckedButtonId() {
        return this.checkedId;
    }

    /**
     * Sets the field only. No button is checked or unchecked, and the listener is not called until
     * onFinishInflate or a later change.
     */
    public final void setCheckedButtonId(int checkedId) {
        this.checkedId = checkedId;
    }

    public final void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        this.listener = listener;
    }

    public final class ButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            UiHelpers.requireNonNullParam(button, "button");
            if (!CheckableRadioGroup.this.suppressCallback) {
                CheckableRadioGroup.this.suppressCallback = true;
                if (CheckableRadioGroup.this.getCheckedButtonId() != -1) {
                    CheckableRadioGroup.this.setButtonChecked(CheckableRadioGroup.this.getCheckedButtonId(), false);
                }

                CheckableRadioGroup.this.suppressCallback = false;
                int buttonId = button.getId();
                CheckableRadioGroup.applyCheckedId(CheckableRadioGroup.this, buttonId);
            }

        }
    }

    public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

        @Override
        public final void onChildViewAdded(View parent, View child) {
            UiHelpers.requireNonNullParam(parent, "parent");
            UiHelpers.requireNonNullParam(child, "child");
            Sequence descendants = ViewKt.getAllViews(child);
            Iterator<View> iterator = ((Sequence) descendants).iterator();
            boolean noNestedGroups = true;
            while (iterator.hasNext()) {
                View view = iterator.next();
                // A RadioGroup or CheckableRadioGroup anywhere in the added subtree, including the
                // child itself, makes this method throw IllegalStateException.
                if (view instanceof RadioGroup || view instanceof CheckableRadioGroup) {
                    noNestedGroups = false;
                    break;
                }
            }
            if (!noNestedGroups) {
                throw new IllegalStateException("Check failed.");
            }

            RadioButtonAddedFilter filter = RadioButtonAddedFilter.INSTANCE;
            UiHelpers.requireNonNullParam(filter, "predicate");
            FilteringSequence buttons = new FilteringSequence<>(descendants, true, filter);
            Iterator buttonIterator = buttons.iterator();
            while (buttonIterator.hasNext()) {
                RadioButton button = (RadioButton) buttonIterator.next();
                Integer id = button.getId();
                // An id of -1 (View.NO_ID) is treated as missing and replaced by a generated one,
                // so setButtonChecked and checkedId can find the button.
                if (id == -1) {
                    id = null;
                }
                button.setId(id != null ? id : View.generateViewId());
                button.setOnCheckedChangeListener(CheckableRadioGroup.this.childListener);
            }
        }

        @Override
        public final void onChildViewRemoved(View parent, View child) {
            UiHelpers.requireNonNullParam(parent, "parent");
            UiHelpers.requireNonNullParam(child, "child");
            Sequence descendants = ViewKt.getAllViews(child);
            RadioButtonRemovedFilter filter = RadioButtonRemovedFilter.INSTANCE;
            UiHelpers.requireNonNullParam(filter, "predicate");
            FilteringSequence buttons = new FilteringSequence<>(descendants, true, filter);
            Iterator iterator = buttons.iterator();
            // Removed buttons lose their listener, so later changes to them no longer affect this
            // group. checkedId itself is not cleared.
            while (iterator.hasNext()) {
                ((RadioButton) iterator.next()).setOnCheckedChangeListener(null);
            }

        }
    }

    public interface OnCheckedIdChangeListener {
        void onCheckedIdChanged(int checkedId);
    }
}
