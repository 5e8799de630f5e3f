/*
 * Handles a chip's checked-state changes in two steps: an internal Delegate's controller updates
 * its selection and is notified if that succeeded, then the chip's own listener, if any, gets the
 * raw event.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checkable.Controller;
import checkable.Delegate;
import checkable.Ref;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public CheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Ref.Holder<Chip> chip = this.chip.onCheckedChangeListenerInternal;
        if (chip != null) {
            // The internal holder must be a Delegate, or this cast throws ClassCastException.
            Delegate delegate = (Delegate) chip;
            Controller controller = delegate.controller;
            // Stays true only if checkItem or uncheckItem accepts the change; otherwise
            // onCheckedStateChanged is skipped.
            boolean changed = true;
            if (isChecked) {
                if (!controller.checkItem(this.chip)) {
                    changed = false;
                }
            } else {
                Controller uncheckController = delegate.controller;
                if (!uncheckController.uncheckItem(this.chip, uncheckController.selectionRequired)) {
                    changed = false;
                }
            }
            if (changed) {
                delegate.controller.onCheckedStateChanged();
            }
        }
        // Runs even when the controller rejected the change or no internal holder exists.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.onCheckedChangeListener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
