/*
 * Shows a progress dialog that the user cannot cancel, with text taken from the message argument.
 * BaseFragment adds it as a child fragment tagged with this class's name and later finds it by
 * that tag to dismiss it.
 */
package cz.jalvanix.websupervisor.screens.base.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.UiHelpers;

public final class ProgressDialogFragment extends DialogFragment
{
    public static final Companion companion = new Companion();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The progress dialog cannot be cancelled by the user.
        this.setCancelable(false);
        Dialog kotlinVariable = this.getDialog();
        if (kotlinVariable != null)
            kotlinVariable.setCancelable(false);

        // Without arguments, the default DialogFragment dialog is returned instead of a
        // ProgressDialog.
        Bundle it = this.getArguments();
        if (it == null)
            return super.onCreateDialog(savedInstanceState);

        Context context = this.getActivity();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        String string = it.getString("message");
        progressDialog.setMessage(string);
        // Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner rather than a progress
        // bar.
        progressDialog.setProgressStyle(0);
        return progressDialog;
    }

    @Override
    public final void show(FragmentManager manager, String tag)
    {
        UiHelpers.requireNonNullParam(manager, "manager");
        // Adds the dialog to the manager without a container view and commits, allowing state loss.
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // The commit is allowed after the host has saved its state, so a late showProgress does
        // not throw. The transaction still runs asynchronously.
        transaction.commitAllowingStateLoss();
    }

    public static final class Companion
    {
    }
}
