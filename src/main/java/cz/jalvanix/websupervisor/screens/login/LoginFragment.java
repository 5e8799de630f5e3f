/*
 * Login screen that binds the LoginScreenUi views to a LoginViewModel, which is created lazily
 * through Koin. It observes the view model's LiveData for the server URL, loading, success,
 * errors, the logged-in flag and the login state. Clicks and server-field edits go to small
 * listener classes. When the user repository already reports a login, the fragment forwards
 * straight to SyncActivity, unless its arguments ask for the missing-access-rights dialog. In that
 * case it logs out and shows the dialog once. showLoginError maps each error type to a field
 * error, a dialog or a snackbar.
 */
package cz.jalvanix.websupervisor.screens.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelLazy;

import app.account.Account2;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import kotlinx.coroutines.BuildersKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor.screens.login.azure.selectaccount.SelectAccountDialog;
import cz.jalvanix.websupervisor.screens.sync.SyncActivity;

import errors.BadUrlException;
import app.group.errors.InvalidReasonException;
import app.group.errors.NetworkException;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;

import app.handlers.LambdaDispatcher;

import kotlin.jvm.internal.Reflection;

import app.ui.base.LazyContextView;

import app.login.ZenraLiaCoroutineKt;
import app.login.DispatchingHandler;
import app.login.LoginButtonAction;
import app.login.LoginClickListener;
import app.login.LoginObserver;
import app.login.LoginScreenUi;
import app.login.LoginViewModel;
import app.login.PrivacyPolicyAction;

import io.reactivex.disposables.CompositeDisposable;

import ui.textchange.TextChangeObservable;

import timing.Duration;

import app.util.UiHelpers;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class LoginFragment extends BaseFragment<LoginScreenUi> implements SelectAccountDialog.OnAccountSelectedListener {

    public static final Companion Companion = new Companion();
    /**
     * The view model is created on the first getValue call and kept in this fragment's own
     * ViewModelStore.
     */
    public final ViewModelLazy viewModel;

    public LoginFragment() {
        super();
        // The owner provider returns this fragment, so both the store and the Koin factory resolve
        // against the fragment rather than its activity.
        LoginFragmentOwnerProvider loginFragmentOwnerProvider = new LoginFragmentOwnerProvider(this);
        LoginFragmentViewModelFactory loginFragmentViewModelFactory = new LoginFragmentViewModelFactory(loginFragmentOwnerProvider, AndroidKoinScopeExtKt.getKoinScope(this));
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new LoginFragmentViewModelStoreProvider(loginFragmentOwnerProvider), loginFragmentViewModelFactory);
    }

    @Override
    public final void onAccountSelected(Account2 account) {
        UiHelpers.requireNonNullParam(account, "account");
        LoginViewModel loginViewModel = getViewModel();
        // The user-id step runs in the view model's scope, so it is cancelled when the view model
        // is cleared, not when this fragment's view is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> ZenraLiaCoroutineKt.zenraLiaWithUserId(loginViewModel, account.id, continuation));
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel.getValue();
    }

    @Override
    public final LazyContextView createLayout(ViewGroup container) {
        UiHelpers.checkNotNull(container);
        return new LoginScreenUi(container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        UiHelpers.requireNonNullParam(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each observer is tied to getViewLifecycleOwner, so it is removed when the view is
        // destroyed. Observers added again on the next onViewCreated therefore do not pile up.
        getViewModel().serverUrl.observe(getViewLifecycleOwner(), new LoginObserver(this, 0));
        LazyContextView contextView = this.layout;
        UiHelpers.checkNotNull(contextView);
        UiHelpers.setOnSafeClickListener(((LoginScreenUi) contextView).getBtnLogin(), new LoginClickListener(this));
        LazyContextView contextView2 = this.layout;
        UiHelpers.checkNotNull(contextView2);
        AppCompatButton button = ((LoginScreenUi) contextView2).btnLoginAzure;
        // throwNotInitialized is expected to throw; the following throw null makes the branch end
        // either way, so button is non-null below.
        if (button == null) {
            UiHelpers.throwNotInitialized("btnLoginAzure");
            throw null;
        }
        UiHelpers.setOnSafeClickListener(button, new LoginButtonAction(this));
        LazyContextView contextView3 = this.layout;
        UiHelpers.checkNotNull(contextView3);
        TextView textView = ((LoginScreenUi) contextView3).btnPrivacyPolicy;
        if (textView == null) {
            UiHelpers.throwNotInitialized("btnPrivacyPolicy");
            throw null;
        }
        UiHelpers.setOnSafeClickListener(textView, new PrivacyPolicyAction(this));
        CompositeDisposable compositeDisposable = this.disposables;
        LazyContextView contextView4 = this.layout;
        UiHelpers.checkNotNull(contextView4);
        EditText editText = ((LoginScreenUi) contextView4).editServer;
        if (editText == null) {
            UiHelpers.throwNotInitialized("editServer");
            throw null;
        }
        // Each text change of the server field is passed to a LambdaDispatcher. Its subscription
        // joins disposables, so it is disposed together with the fragment's other subscriptions.
        UiHelpers.addDisposable(compositeDisposable, new TextChangeObservable(editText).subscribe(new LambdaDispatcher(this, 7)));
        this.disposables = compositeDisposable;
        // Debouncing means the observer only sees a loading value that has held for the default
        // debounce time.
        UiHelpers.observeDebounced((LiveData) getViewModel().loading, Duration.defaultDebounceTime()).observe(getViewLifecycleOwner(), new LoginObserver(this, 1));
        getViewModel().loginSucceeded.observe(getViewLifecycleOwner(), new DispatchingHandler(this, 0));
        getViewModel().error.observe(getViewLifecycleOwner(), new LoginObserver(this, 2));
        getViewModel().loggedIn.observe(getViewLifecycleOwner(), new DispatchingHandler(this, 1));
        LazyContextView contextView5 = this.layout;
        UiHelpers.checkNotNull(contextView5);
        TextInputLayout usernameLayout = ((LoginScreenUi) contextView5).inputLayoutName;
        if (usernameLayout == null) {
            UiHelpers.throwNotInitialized("inputLayoutName");
            throw null;
        }
        // getEditText can return null when the layout holds no edit text; the username prefill is
        // then skipped.
        EditText editText2 = usernameLayout.getEditText();
        if (editText2 != null) {
            editText2.setText(getViewModel().userRepository.getUserId());
        }
        // Forward only when already logged in and not asked to show the access-rights dialog.
        // overridePendingTransition(0, 0) makes the switch to the sync screen unanimated.
        if (getViewModel().userRepository.isLoggedIn() && !(getArguments() != null && getArguments().getBoolean("show_missing_access_rights", false))) {
            openSyncScreen();
            Activity activity = getActivity();
            UiHelpers.checkNotNull(activity);
            activity.overridePendingTransition(0, 0);
        }
        getViewModel().loginState.observe(getViewLifecycleOwner(), new LoginObserver(this, 3));
        // The null savedInstanceState check limits the logout and dialog to the first creation, so
        // they do not repeat after recreation such as a rotation.
        if (savedInstanceState == null && getArguments() != null && getArguments().getBoolean("show_missing_access_rights", false)) {
            // The session is ended, so the next start does not forward past this screen again.
            getViewModel().loginManager.logout().onErrorComplete().subscribe();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
            dialogBuilder.setTitle(cz.jalvanix.websupervisor4.R.string.login_app_rights_dialog_title);
            dialogBuilder.setMessage(cz.jalvanix.websupervisor4.R.string.login_app_rights_dialog_message);
            dialogBuilder.setPositiveButton(cz.jalvanix.websupervisor4.R.string.general_ok, null);
            dialogBuilder.show();
        }
        Activity activity2 = getActivity();
        // If the fragment is detached there is no window, and the status bar colour is left as it
        // was.
        Window window = activity2 != null ? activity2.getWindow() : null;
        if (window == null) {
            return;
        }
        // Colour 0 is fully transparent.
        window.setStatusBarColor(0);
    }

    /**
     * Chooses how to show a login error by its class. Reason codes go to the name field or a
     * dialog, network errors to a short snackbar, and a bad URL to the server field. Anything else
     * gets a general snackbar.
     */
    public final void showLoginError(Throwable error) {
        String string;
        if (error instanceof InvalidReasonException) {
            int i = ((InvalidReasonException) error).reason;
            int res = cz.jalvanix.websupervisor4.R.string.login_error_mfa;
            // reason 6 (multi-factor authentication) is shown as a dialog, the rest on the name field
            if (i != 6) {
                LazyContextView contextView = this.layout;
                UiHelpers.checkNotNull(contextView);
                TextInputLayout usernameLayout = ((LoginScreenUi) contextView).inputLayoutName;
                if (usernameLayout == null) {
                    UiHelpers.throwNotInitialized("inputLayoutName");
                    throw null;
                }
                Context context = getContext();
                UiHelpers.checkNotNull(context);
                // A code outside 0..5 throws NoWhenBranchMatchedException. Code 5 keeps the MFA string
                // set above.
                switch (i - 1) {
                    case 0:
                        res = cz.jalvanix.websupervisor4.R.string.login_error_unauthorized;
                        break;
                    case 1:
                        res = cz.jalvanix.websupervisor4.R.string.login_error_suspended;
                        break;
                    case 2:
                        res = cz.jalvanix.websupervisor4.R.string.login_error_blocked;
                        break;
                    case 3:
                        res = cz.jalvanix.websupervisor4.R.string.login_error_paired_account_use_comap_identity;
                        break;
                    case 4:
                        res = cz.jalvanix.websupervisor4.R.string.login_error_owner_forces_to_use_comap_identity;
                        break;
                    case 5:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                string = UiHelpers.getStringRes(context, res);
                usernameLayout.setError(string);
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
                dialogBuilder.setMessage(res);
                dialogBuilder.setPositiveButton(cz.jalvanix.websupervisor4.R.string.general_ok, null);
                dialogBuilder.show();
            }
        } else if (error instanceof NetworkException) {
            View fragmentView = getView();
            UiHelpers.checkNotNull(fragmentView);
            // -1 is Snackbar.LENGTH_SHORT. getView must be non-null, so this is only valid while
            // the view exists.
            Snackbar snackbar = Snackbar.make(fragmentView, cz.jalvanix.websupervisor4.R.string.general_error_connection, -1);
            snackbar.show();
        } else if (error instanceof BadUrlException) {
            LazyContextView contextView2 = this.layout;
            UiHelpers.checkNotNull(contextView2);
            ((LoginScreenUi) contextView2).getInputLayoutServer().setError(getString(cz.jalvanix.websupervisor4.R.string.login_error_bad_url));
            LazyContextView contextView3 = this.layout;
            UiHelpers.checkNotNull(contextView3);
            ((LoginScreenUi) contextView3).getInputLayoutServer().setErrorEnabled(true);
        } else {
            View fragmentView2 = getView();
            UiHelpers.checkNotNull(fragmentView2);
            Snackbar snackbar2 = Snackbar.make(fragmentView2, cz.jalvanix.websupervisor4.R.string.general_general_error, -1);
            snackbar2.show();
        }
    }

    /**
     * Forwards the extras and action of the intent that launched the login activity, so
     * SyncActivity receives what login was started with. If there were no extras an empty bundle
     * is passed. Finishing the login activity keeps it out of the back stack.
     */
    public final void openSyncScreen() {
        Intent intent = new Intent(requireContext(), SyncActivity.class);
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        startActivity(intent.putExtras(extras).setAction(requireActivity().getIntent().getAction()));
        Activity activity = getActivity();
        UiHelpers.checkNotNull(activity);
        activity.finish();
    }

    public static final class Companion {
    }
}
