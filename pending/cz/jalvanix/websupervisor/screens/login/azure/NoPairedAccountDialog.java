package cz.jalvanix.websupervisor.screens.login.azure;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.b_2;
import androidx.fragment.app.DialogFragment;

import checks.Requires;

import cz.jalvanix.websupervisor4.R;

import dialogs.DialogClickListener;

import text.StringExtensions;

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
        // No paired account exists, so the dialog only explains this and offers a go action and a
        // cancel action.
        b_2.a_2 builder = new b_2.a_2(requireContext());
        builder.e(R.string.login_select_account_dialog_title);

        String no_accounts_template = getString(R.string.login_select_account_dialog_no_accounts);
        Requires.requireNotNullMessage(no_accounts_template, "getString(R.string.login\u2026count_dialog_no_accounts)");
        SpannableStringBuilder text = new SpannableStringBuilder(no_accounts_template);
        String kouzlo = getString(R.string.login_select_account_dialog_no_accounts_highlight);
        Requires.requireNotNullMessage(kouzlo, "getString(R.string.login\u2026og_no_accounts_highlight)");

        // If the highlight phrase does not occur in the template, the index is negative and the
        // text is shown without colour instead of failing.
        int index = StringExtensions.indexOf(no_accounts_template, kouzlo, 0, false, 6);
        if (index >= 0)
        {
            // The span covers exactly the highlight phrase. For example, index 10 and a
            // 5-character phrase colour characters 10 to 14, because the end index 15 is
            // exclusive.
            text.setSpan(new ForegroundColorSpan(Requires.getFragmentThemeColor(this, R.color.red)), index, kouzlo.length()+index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.a.f = text;

        builder.d(R.string.login_select_account_dialog_go, new DialogClickListener(this, 1));
        // No listener is passed, so the cancel button has no action of its own.
        builder.c(R.string.general_cancel, null);

        return builder.a();
	}
}
