/*
 * Shows a yes/cancel confirmation alert for a unit control action. Cancel only closes the dialog.
 * Yes goes to a DialogClickListener built with this fragment and index 0.
 */
package cz.jalvanix.websupervisor.screens.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.control.DialogClickListener;

import cz.jalvanix.websupervisor4.R;

import java.util.Objects;

public final class ConfirmDialog extends DialogFragment {

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final Context context = getContext();
		// getContext() is null while the fragment is not attached, so this throws instead of
		// building a dialog.
		Objects.requireNonNull(context);

		final DialogInterface.OnClickListener onClickListener = new DialogClickListener(this, 0);

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.control_confirmation_title);
		builder.setMessage(R.string.control_confirmation_message);
		// A null listener means Cancel only dismisses and triggers no action.
		builder.setNegativeButton(R.string.general_cancel, null);
		builder.setPositiveButton(R.string.general_yes, onClickListener);

		return builder.create();
	}
}
