package cz.jalvanix.websupervisor.screens.login.azure.selectaccount;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.account.Account2;
import app.account.AccountModel;

import app.util.UiHelpers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * EpoxyController zobrazující seznam dostupných účtů k výběru.
 * Každý záznam reprezentuje jeden účet, na který se chce uživatel přihlásit.
 */
 public final class AccountsController extends Typed2EpoxyController
 {
    private final Function1<Account2, Unit> onAccountSelected;

    /**
     * Nastaví konstruktor třídy AccountsController.
     *
     * @param onAccountSelected Callback pro výběr účtu.
     */
     public AccountsController(Function1<? super Account2, Unit> onAccountSelected)
     {
         UiHelpers.requireNonNullParam(onAccountSelected, "onAccountSelected");
         // This unchecked cast holds because a callback that accepts any supertype of Account2
         // also accepts an Account2.
         this.onAccountSelected = (Function1<Account2, Unit>) onAccountSelected;
     }

     @Override
     public void buildModels(Object o, Object o1)
     {
         // The controller passes both data values untyped. They must be a List of Account2 and an
         // Account2, otherwise this cast throws ClassCastException.
         buildModels((List) o, (Account2) o1);
     }

    /**
     * Vytvoří modely pro jednotlivé účty a zvýrazní vybraný účet.
     *
     * @param accounts Datový seznam účtů.
     * @param selectedAccount Vybraný účet.
     */
     public void buildModels(List<Account2> accounts, Account2 selectedAccount)
     {
         UiHelpers.requireNonNullParam(accounts, "accounts");
         // A selected account is required, so callers must pass one even before the user has
         // clicked anything.
         UiHelpers.requireNonNullParam(selectedAccount, "selectedAccount");

         for (final Account2 account : accounts)
         {
             boolean isSelected = UiHelpers.areEqual((Object) account, (Object) selectedAccount); //Zjistí, zda dané spárované konto je stejné jako vybrané.

            /**
             * Třída pro event callback odeslaný při kliknutí na daný účet.
             */
             final class AccountClickAction extends Lambda implements Function0
             {
                 @Override
                 public Object invoke()
                 {
                     // Each action captures the account of its own loop pass, so the callback
                     // receives the account of the row that was clicked.
                     onAccountSelected.invoke(account);
                     return Unit.INSTANCE;
                 }

                 AccountClickAction()
                 {
                     super(0);
                 }
             }
            AccountClickAction action = new AccountClickAction();
            // Only the row whose account equals the selection is built as highlighted.
            AccountModel m = new AccountModel(account, isSelected, action); //Předá zvolený účet.
            m.setFilter(account.id);
            add(m);
         }
     }
}
