/*
 * Builds the error dialog shown when no Microsoft account is paired. The message is a localized
 * template in which the first occurrence of a second string resource, kouzlo, is painted in the
 * theme's red color. The positive button passes clicks to a DialogClickListener created with code
 * 1, and the negative button only closes the dialog.
 */
package cz.jalvanix.websupervisor.screens.login.azure;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.util.UiHelpers;

import cz.jalvanix.websupervisor4.R;

import app.control.DialogClickListener;

import kotlin.text.StringsKt;

/**
 * DialogFragment pro zobrazení chybového dialogu, pokud nejsou spárované žádné Microsoft účty.
 */
public final class NoPairedAccountDialog extends DialogFragment
{
    /**
     * Vytvoří a vrátí dialog zobrazující chybový dialog, pokud nejsou spárované žádné Microsoft účty.
     *
     * @param savedInstanceState Argumenty ze saved instance state.
     * @return Dialog
     */
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.login_select_account_dialog_title);

        String no_accounts_template = getString(R.string.login_select_account_dialog_no_accounts);
        UiHelpers.requireNotNullMessage(no_accounts_template, "getString(R.string.login\u2026count_dialog_no_accounts)");
        SpannableStringBuilder text = new SpannableStringBuilder(no_accounts_template);
        String kouzlo = getString(R.string.login_select_account_dialog_no_accounts_highlight);
        UiHelpers.requireNotNullMessage(kouzlo, "getString(R.string.login\u2026og_no_accounts_highlight)");

        // The search is case-sensitive, starts at 0 and finds only the first match. It returns -1
        // when kouzlo is absent, and the message is then shown without color; for example "No
        // accounts, pair one" with kouzlo "pair" gives 13.
        int index = StringsKt.indexOf(no_accounts_template, kouzlo, 0, false);
        if (index >= 0)
        {
            // The end index is exclusive, so the span covers exactly kouzlo.length() characters:
            // 13 to 17 in the example above.
            text.setSpan(new ForegroundColorSpan(UiHelpers.getFragmentThemeColor(this, R.color.red)), index, kouzlo.length()+index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.setMessage(text);

        builder.setPositiveButton(R.string.login_select_account_dialog_go, new DialogClickListener(this, 1));
        // With a null listener the button only dismisses the dialog.
        builder.setNegativeButton(R.string.general_cancel, null);

        return builder.create();
	}
}
