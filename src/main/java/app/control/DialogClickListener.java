/*
 * One listener class serves two dialogs, and type selects the action. Type 0 forwards the command
 * stored in a ConfirmDialog's arguments to its parent fragment. Any other type opens a fixed web
 * page from a NoPairedAccountDialog.
 */
package app.control;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cz.jalvanix.websupervisor.screens.control.ConfirmDialog;
import cz.jalvanix.websupervisor.screens.login.azure.NoPairedAccountDialog;
import extensions.OpenUrlKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final DialogFragment fragment;

    /**
     * The type must match the fragment's class, because onClick casts fragment without a check and
     * a mismatch throws ClassCastException.
     */
    public DialogClickListener(DialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0: {
                Fragment dialog = (ConfirmDialog) fragment;
                // Forward the confirmed command to the parent fragment, if it listens for commands
                ControlCommand command = (ControlCommand) dialog.requireArguments().getParcelable("confirm_action");
                if (command != null) {
                    Fragment parentFragment = dialog.getParentFragment();
                    CommandListener listener;
                    if (parentFragment instanceof CommandListener) {
                        listener = (CommandListener) parentFragment;
                    } else {
                        listener = null;
                    }
                    if (listener != null) {
                        listener.onCommand(command);
                    }
                }
                return;
            }
            default: {
                NoPairedAccountDialog dialog1 = (NoPairedAccountDialog) fragment;
                OpenUrlKt.openUrl(dialog1, "https://portal.example/");
                return;
            }
        }
    }
}
