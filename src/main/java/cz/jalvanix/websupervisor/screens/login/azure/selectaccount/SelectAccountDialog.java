package cz.jalvanix.websupervisor.screens.login.azure.selectaccount;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.Typed2EpoxyController;

import app.account.Account2;
import app.account.Accounts;
import app.account.AccountDivider;
import app.account.DialogClickListener;

import app.util.UiHelpers;

import cz.jalvanix.websupervisor4.R;

import app.support.SearchViews;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;

import java.util.List;


import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * DialogFragment zobrazující seznam účtů, na který se chce uživatel přihlásit.
 */
public final class SelectAccountDialog extends DialogFragment
{
    /**
     * This stays null until the user clicks an account. onCreateDialog then falls back to the
     * first account in the arguments.
     */
    public Account2 selectedAccount; //Aktuálně vybraný účet.

    public final AccountsController controller; /* EpoxyController pro zobrazení
    seznamu Account2 */

    /**
     * Vytvoří controller pro výpis jednotlivých účtů, které lze
     * zvolit, na který se chce uživatel přihlásit.
     * Předá do EpoxyRecycleru data a zobrazení zvýrazněného kliknutého účtu.
     */
    public SelectAccountDialog()
    {
        /**
         * Třída pro event callback odeslaný při kliknutí na daný účet.
         * Uloží vybraný účet a obnoví data controlleru.
         */
        final class AccountSelectedCallback extends Lambda<Unit> implements Function1<Account2, Unit>
        {
            @Override
            public Unit invoke(Account2 account)
            {
                UiHelpers.requireNonNullParam(account, "it");
                SelectAccountDialog.this.selectedAccount = account;
                // Rebuilding the models with the clicked account as the selection moves the
                // highlight to that row.
                SelectAccountDialog.this.controller.setData(getAccounts(), account); //Nastaví data pro každý účet.
                return Unit.INSTANCE;
            }

            AccountSelectedCallback()
            {
                super(1);
            }
        }
        // The controller is created once per fragment instance. Its callback writes the selection
        // back into this dialog.
        this.controller = new AccountsController(new AccountSelectedCallback());
    }

    /**
     * Vytvoří a vrátí dialog zobrazující seznam účtů,
     * na který se chce uživatel přihlásit.
     *
     * @param savedInstanceState Argumenty ze saved instance state.
     * @return Dialog
     */
    @Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        Context context1 = requireContext();
        TextView view = new TextView(context1);
        view.setText(R.string.login_select_account_dialog_title);
        view.setTextSize(21f);
        view.setTextColor(0xFF000000);
        view.setTypeface(SearchViews.loadRobotoBold(view));
        Context context2 = view.getContext();
        UiHelpers.checkNotNullState(context2, "context");
        // 16 dp of horizontal padding and 20 dp of vertical padding are converted to pixels for
        // the density of the view's context.
        CustomViewPropertiesKt.setPaddingHorizontal(view, DimensionsKt.dip(context2,16));
        Context context3 = view.getContext();
        UiHelpers.checkNotNullState(context3, "context");
        CustomViewPropertiesKt.setPaddingVertical(view, DimensionsKt.dip(context3,20));

        builder.setCustomTitle(view);

        builder.setPositiveButton(R.string.login_select_account_dialog_sign_in, new DialogClickListener(this,0));

        Object companion = EpoxyRecyclerView.Companion;
        Context context4 = requireContext();
        UiHelpers.requireNotNullMessage(context4, "requireContext()");
        EpoxyRecyclerView recyclerView = new EpoxyRecyclerView(context4);

        Context context5 = requireContext();
        LinearLayoutManager l = new LinearLayoutManager(context5);
        recyclerView.setLayoutManager(l);

        Context context6 = requireContext();
        UiHelpers.requireNotNullMessage(context6,"requireContext()");
        AccountDivider a = new AccountDivider(context6);
        recyclerView.setBackground(a);

        Typed2EpoxyController epoxyController = controller;
        // getAccounts reads the fragment arguments again on every call, including on every click.
        List<Account2> list = getAccounts();
        Account2 selected = selectedAccount;
        if (selected == null)
        {
            // With no selection yet, the first account is highlighted. If there are no accounts,
            // firstOrNull gives null.
            selected = (Account2) CollectionsKt.firstOrNull(getAccounts());
        }
        epoxyController.setData(list, selected);
        // The controller already holds its data here, so the first layout shows the list.
        recyclerView.setController(epoxyController);
        builder.setView(recyclerView);

        builder.setNegativeButton(R.string.general_cancel, null);

        return builder.create();
	}

    /**
     * Získá seznam účtů (předaný argumentem)
     *
     * @return Datový seznam účtů.
     */
    public final List<Account2> getAccounts()
    {
        // The accounts come from the fragment arguments under the key "accounts".
        Bundle b = getArguments();
        Accounts bundle;
        List<Account2> parsedItems = null;
        if (b != null)
        {
            bundle = (Accounts) b.getParcelable("accounts");
            if (bundle != null)
            {
                parsedItems = bundle.accounts;
            }
        }
        // Missing arguments, a missing parcel or a null list all produce an empty list, so this
        // method never returns null.
        parsedItems = (parsedItems == null) ? EmptyList.INSTANCE : parsedItems;
        return parsedItems;
    }

    /**
     * Callback pro výběr konta.
     */
    public interface OnAccountSelectedListener
    {
        void onAccountSelected(Account2 account);
    }
}
