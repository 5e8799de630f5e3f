/*
 * Base Epoxy view model for one selectable account row. createHolder builds an AccountViewHolder;
 * bindHolder fills it with the account id, picks the background from the checked flag and installs
 * a click listener; onBindHolder clears that listener again. The fields are public and mutable,
 * and AccountModel's equals and hashCode read them, so changes after the model is added show up in
 * the state checks its bind hooks make.
 */
package app.account;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.HelpersKt;
import kotlin.jvm.functions.Function0;
import app.epoxy.EpoxyViewModel;
import kotlin.Unit;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;

public abstract class AccountModelBase extends EpoxyViewModel {

    public Account2 account;

    public boolean checked;

    public Function0<Unit> onClick;

    public AccountModelBase(Account2 account, boolean checked, Function0<Unit> onClick) {
        super(0);

        this.account = account;
        this.checked = checked;
        this.onClick = onClick;
    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        Context context = parent.getContext();
        return new AccountViewHolder(context);
    }

    @Override
    public final void bindHolder(LazyContextView rawHolder) {
        AccountViewHolder holder = (AccountViewHolder) rawHolder;

        TextView textView = holder.txtAccount;
        // account must be non-null by bind time, because its id is read directly.
        textView.setText(account.id);

        View view;
        // A checked row gets a fixed, faint black fill, while an unchecked row gets the theme's
        // selectableItemBackground.
        if (checked) {
            view = holder.getView();
            view.setBackground(UiHelpers.createStateBackground(HelpersKt.withAlpha(Color.BLACK, 10), 0, 0, 16382));
        } else {
            view = holder.getView();
            view.setBackground(UiHelpers.getSelectableBackground(holder.context, R.attr.selectableItemBackground));
        }

        // AccountClickListener reads onClick at click time, so the callback is whatever the field
        // holds at that moment.
        UiHelpers.setOnSafeClickListener(holder.getView(), new AccountClickListener(this));
    }

    @Override
    public final void onBindHolder(LazyContextView rawHolder) {
        AccountViewHolder holder = (AccountViewHolder) rawHolder;
        // Clearing the listener leaves the view with no reference to this model's callback.
        holder.getView().setOnClickListener(null);
    }
}
