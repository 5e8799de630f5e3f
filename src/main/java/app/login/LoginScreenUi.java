/*
 * Builds the login screen's view tree in code with Anko factories. The root is a nested scroll
 * view holding a centred vertical column: logo, server, e-mail and password rows, a login button,
 * an "or" divider, a second sign-in button and a privacy label. createView does all the building
 * and stores the widgets other code needs in the public fields; getBtnLogin and
 * getInputLayoutServer throw until createView has set them. Each child is made from its parent's
 * context, added with AnkoInternals.addView, and then given LinearLayout params. The three edit
 * texts go through styleEditText, and the password field gets a PasswordEditorActionListener that
 * clicks the login button from the keyboard.
 */
package app.login;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.base.LazyContextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.HelpersKt;

import app.util.UiHelpers;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;

import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design._TextInputLayout;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

import org.jetbrains.anko.support.v4._NestedScrollView;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;

import kotlin.jvm.functions.Function1;

import app.support.SearchViews;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * The widget fields stay null until createView runs. Code that reads them directly must allow for
 * that, while the two getters fail instead.
 */
public final class LoginScreenUi extends LazyContextView {

    public EditText editEmail;
    public EditText editPassword;
    public EditText editServer;
    public TextInputLayout inputLayoutName;
    public TextInputLayout inputLayoutServer;
    public Button btnLogin;
    public androidx.appcompat.widget.AppCompatButton btnLoginAzure;
    public TextView btnPrivacyPolicy;

    /**
     * Gives the three inputs one look: 16sp text in the black colour resource. On API 26 and
     * later, 8 is View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS, which keeps the field and
     * its children out of autofill. Older platforms lack setImportantForAutofill, so the version
     * guard keeps the call from running there.
     */
    public final void styleEditText(EditText editText) {
        if (Build.VERSION.SDK_INT >= 26) {
            editText.setImportantForAutofill(8);
        }
        editText.setTextSize(16.0F);
        editText.setTextColor(UiHelpers.getColor(editText, cz.jalvanix.websupervisor4.R.color.black));
    }

    /**
     * The parent is passed to LazyContextView first and only then checked for null.
     */
    public LoginScreenUi(ViewGroup parent) {
        super(parent);
        UiHelpers.requireNonNullParam(parent, "parent");
    }

    /**
     * Returns the login button that createView assigned. If createView has not run yet,
     * throwNotInitialized reports the field name, and the throw null ends that path so it needs no
     * return value.
     */
    public final Button getBtnLogin() {
        Button btnLogin = this.btnLogin;
        if (btnLogin != null) {
            return btnLogin;
        }
        UiHelpers.throwNotInitialized("btnLogin");
        throw null;
    }

    /**
     * Same pattern as getBtnLogin, for the server TextInputLayout.
     */
    public final TextInputLayout getInputLayoutServer() {
        TextInputLayout inputLayoutServer = this.inputLayoutServer;
        if (inputLayoutServer != null) {
            return inputLayoutServer;
        }
        UiHelpers.throwNotInitialized("inputLayoutServer");
        throw null;
    }

    /**
     * Builds the tree top-down in one pass. It returns the root scroll view only after adding it
     * to ui; every block below creates a child from its parent's context, configures it, adds it,
     * then sets its layout params.
     */
    @Override
    public final View createView(AnkoContext<? extends Context> ui) {
        // The root is a NestedScrollView, so the column scrolls when it is taller than the space
        // it is given.
        $$Anko$Factories$SupportV4ViewGroup scrollFactories = $$Anko$Factories$SupportV4ViewGroup.INSTANCE;
        Function1<Context, _NestedScrollView> scrollViewFactory = scrollFactories.getNESTED_SCROLL_VIEW();
        Context scrollContext = AnkoInternals.getContext(ui);
        // Each requireNonNullArg(…, "ctx") checks a context before a factory uses it, and the same
        // check repeats before most factory calls below.
        UiHelpers.requireNonNullArg(scrollContext, "ctx");
        View scrollView = (View) scrollViewFactory.invoke(scrollContext);
        _NestedScrollView scrollContainer = (_NestedScrollView) scrollView;
        $$Anko$Factories$CustomViews layoutFactories = $$Anko$Factories$CustomViews.INSTANCE;
        // Anko's vertical layout is a LinearLayout with vertical orientation, and every row below
        // goes into it.
        Function1<Context, _LinearLayout> verticalLayoutFactory = layoutFactories.getVERTICAL_LAYOUT_FACTORY();
        Context contentContext = AnkoInternals.getContext(scrollContainer);
        UiHelpers.requireNonNullArg(contentContext, "ctx");
        View contentView = (View) verticalLayoutFactory.invoke(contentContext);
        _LinearLayout credentialsContainer = (_LinearLayout) contentView;
        Context paddingContext = credentialsContainer.getContext();
        UiHelpers.checkNotNullState(paddingContext, "context");
        // 32dp padding on all four sides; on a screen with density 2.0, dip(…, 32) gives 64 px.
        CustomViewPropertiesKt.setPadding(credentialsContainer, DimensionsKt.dip(paddingContext, 32));
        // 1 is Gravity.CENTER_HORIZONTAL, so children narrower than the column, such as the logo,
        // are centred in it.
        credentialsContainer.setGravity(1);
        $$Anko$Factories$Sdk27View arrowIcons = $$Anko$Factories$Sdk27View.INSTANCE;
        Function1<Context, ImageView> imageViewFactory = arrowIcons.getIMAGE_VIEW();
        Context logoContext = AnkoInternals.getContext(credentialsContainer);
        UiHelpers.requireNonNullArg(logoContext, "ctx");
        View logoView = (View) imageViewFactory.invoke(logoContext);
        ImageView logo = (ImageView) logoView;
        // The logo is made focusable and takes focus, so the screen's initial focus rests on it
        // rather than on the server field.
        logo.setFocusable(true);
        logo.setFocusableInTouchMode(true);
        logo.requestFocus();
        logo.setImageResource(cz.jalvanix.websupervisor4.R.drawable.login_background);
        // addView attaches the view with default params; the setLayoutParams call that follows
        // replaces them, as it does for every child below.
        AnkoInternals.addView(credentialsContainer, logoView);
        View logoImage = (ImageView) logoView;
        // -2 is WRAP_CONTENT for width and height, so the logo keeps its drawable's size, with
        // 80dp above and below.
        ViewGroup.MarginLayoutParams logoParams = new LinearLayout.LayoutParams(-2, -2);
        logoParams.bottomMargin = logoParams.topMargin = DimensionsKt.dip(credentialsContainer, 80);
        logoImage.setLayoutParams(logoParams);

        // Server row: icon and server address input
        $$Anko$Factories$Sdk27ViewGroup rowFactories = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        // rowFactory makes horizontal LinearLayouts and is reused for the server, username,
        // password and divider rows.
        Function1<Context, _LinearLayout> rowFactory = rowFactories.getLINEAR_LAYOUT();
        Context serverRowContext = AnkoInternals.getContext(credentialsContainer);
        UiHelpers.requireNonNullArg(serverRowContext, "ctx");
        View serverRowView = (View) rowFactory.invoke(serverRowContext);
        _LinearLayout serverRow = (_LinearLayout) serverRowView;
        // 16 is Gravity.CENTER_VERTICAL, which keeps the icon level with the input; the other rows
        // use the same value.
        serverRow.setGravity(16);
        Context serverIconContext = AnkoInternals.getContext(serverRow);
        UiHelpers.requireNonNullArg(serverIconContext, "ctx");
        // imageViewFactory, first used for the logo, is reused for each row icon, and the 12dp
        // right margin below separates the icon from its input.
        View serverIconView = (View) imageViewFactory.invoke(serverIconContext);
        ((ImageView) serverIconView).setImageResource(cz.jalvanix.websupervisor4.R.drawable.ic_server);
        AnkoInternals.addView(serverRow, serverIconView);
        View serverIcon = (ImageView) serverIconView;
        LinearLayout.LayoutParams serverIconParams = new LinearLayout.LayoutParams(-2, -2);
        serverIconParams.rightMargin = DimensionsKt.dip(serverRow, 12);
        serverIcon.setLayoutParams(serverIconParams);
        $$Anko$Factories$DesignViewGroup inputFactories = $$Anko$Factories$DesignViewGroup.INSTANCE;
        Function1<Context, _TextInputLayout> inputLayoutFactory = inputFactories.getTEXT_INPUT_LAYOUT();
        Context serverLayoutContext = AnkoInternals.getContext(serverRow);
        UiHelpers.requireNonNullArg(serverLayoutContext, "ctx");
        View serverLayoutView = (View) inputLayoutFactory.invoke(serverLayoutContext);
        _TextInputLayout serverInput = (_TextInputLayout) serverLayoutView;
        // The layout and its edit text get fixed ids. With an id set, the platform can save and
        // restore the typed text when the views are recreated.
        serverInput.setId(cz.jalvanix.websupervisor4.R.id.layout_server);
        Context serverFieldContext = AnkoInternals.getContext(serverInput);
        UiHelpers.requireNonNullArg(serverFieldContext, "ctx");
        // The edit text is constructed directly from the TextInputLayout's context, not through a
        // factory, and then added as that layout's child.
        TextInputEditText serverText = new TextInputEditText(serverFieldContext);
        serverText.setId(cz.jalvanix.websupervisor4.R.id.edit_server);
        serverText.setHint(cz.jalvanix.websupervisor4.R.string.login_server_hint);
        styleEditText(serverText);
        serverText.setInputType(209);
        AnkoInternals.addView(serverInput, serverText);
        // editServer and, a few lines on, inputLayoutServer are set only after their views exist,
        // which is why they are null before createView.
        editServer = serverText;
        AnkoInternals.addView(serverRow, serverLayoutView);
        TextInputLayout serverLayout = (TextInputLayout) serverLayoutView;
        // -1 is MATCH_PARENT; after the wrap-content icon, the input layout fills the width left
        // in the row.
        serverLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.inputLayoutServer = serverLayout;
        // The finished row is added to the column only after its icon and input are in place.
        AnkoInternals.addView(credentialsContainer, serverRowView);
        View serverRowLayout = (LinearLayout) serverRowView;
        // Each input row spans the column's width with an 8dp gap below it.
        LinearLayout.LayoutParams serverRowParams = new LinearLayout.LayoutParams(-1, -2);
        serverRowParams.bottomMargin = DimensionsKt.dip(credentialsContainer, 8);
        serverRowLayout.setLayoutParams(serverRowParams);

        // Username row: icon and e-mail input
        Context usernameRowContext = AnkoInternals.getContext(credentialsContainer);
        UiHelpers.requireNonNullArg(usernameRowContext, "ctx");
        View usernameRowView = (View) rowFactory.invoke(usernameRowContext);
        _LinearLayout usernameRow = (_LinearLayout) usernameRowView;
        usernameRow.setGravity(16);
        Context usernameIconContext = AnkoInternals.getContext(usernameRow);
        UiHelpers.requireNonNullArg(usernameIconContext, "ctx");
        View usernameIconView = (View) imageViewFactory.invoke(usernameIconContext);
        ((ImageView) usernameIconView).setImageResource(cz.jalvanix.websupervisor4.R.drawable.ic_name);
        AnkoInternals.addView(usernameRow, usernameIconView);
        View usernameIcon = (ImageView) usernameIconView;
        LinearLayout.LayoutParams usernameIconParams = new LinearLayout.LayoutParams(-2, -2);
        usernameIconParams.rightMargin = DimensionsKt.dip(usernameRow, 12);
        usernameIcon.setLayoutParams(usernameIconParams);
        Context usernameLayoutContext = AnkoInternals.getContext(usernameRow);
        UiHelpers.requireNonNullArg(usernameLayoutContext, "ctx");
        View usernameLayoutView = (View) inputLayoutFactory.invoke(usernameLayoutContext);
        _TextInputLayout usernameInput = (_TextInputLayout) usernameLayoutView;
        usernameInput.setId(cz.jalvanix.websupervisor4.R.id.layout_username);
        Context usernameFieldContext = AnkoInternals.getContext(usernameInput);
        UiHelpers.requireNonNullArg(usernameFieldContext, "ctx");
        TextInputEditText editText2 = new TextInputEditText(usernameFieldContext);
        editText2.setId(cz.jalvanix.websupervisor4.R.id.edit_email);
        editText2.setHint(cz.jalvanix.websupervisor4.R.string.login_username_hint);
        styleEditText(editText2);
        // 33 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_EMAIL_ADDRESS, which asks for an e-mail
        // keyboard.
        editText2.setInputType(33);
        AnkoInternals.addView(usernameInput, editText2);
        editEmail = editText2;
        AnkoInternals.addView(usernameRow, usernameLayoutView);
        TextInputLayout usernameInputLayout = (TextInputLayout) usernameLayoutView;
        usernameInputLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The username layout is kept as inputLayoutName, while its field is kept as editEmail.
        inputLayoutName = usernameInputLayout;
        AnkoInternals.addView(credentialsContainer, usernameRowView);
        View usernameRowLayout = (LinearLayout) usernameRowView;
        LinearLayout.LayoutParams usernameRowParams = new LinearLayout.LayoutParams(-1, -2);
        usernameRowParams.bottomMargin = DimensionsKt.dip(credentialsContainer, 8);
        usernameRowLayout.setLayoutParams(usernameRowParams);

        // Password row: icon and password input with visibility toggle
        Context passwordRowContext = AnkoInternals.getContext(credentialsContainer);
        UiHelpers.requireNonNullArg(passwordRowContext, "ctx");
        View passwordRowView = (View) rowFactory.invoke(passwordRowContext);
        _LinearLayout passwordRow = (_LinearLayout) passwordRowView;
        passwordRow.setGravity(16);
        Context passwordIconContext = AnkoInternals.getContext(passwordRow);
        UiHelpers.requireNonNullArg(passwordIconContext, "ctx");
        View passwordIconView = (View) imageViewFactory.invoke(passwordIconContext);
        ((ImageView) passwordIconView).setImageResource(cz.jalvanix.websupervisor4.R.drawable.ic_password);
        AnkoInternals.addView(passwordRow, passwordIconView);
        View passwordIcon = (ImageView) passwordIconView;
        LinearLayout.LayoutParams passwordIconParams = new LinearLayout.LayoutParams(-2, -2);
        passwordIconParams.rightMargin = DimensionsKt.dip(passwordRow, 12);
        passwordIcon.setLayoutParams(passwordIconParams);
        Context passwordLayoutContext = AnkoInternals.getContext(passwordRow);
        UiHelpers.requireNonNullArg(passwordLayoutContext, "ctx");
        View passwordLayoutView = (View) inputLayoutFactory.invoke(passwordLayoutContext);
        _TextInputLayout passwordInput = (_TextInputLayout) passwordLayoutView;
        passwordInput.setId(cz.jalvanix.websupervisor4.R.id.layout_password);
        // 1 is TextInputLayout.END_ICON_PASSWORD_TOGGLE, which acts on the edit text added below
        // as this layout's child.
        passwordInput.setEndIconMode(1);
        Context passwordFieldContext = AnkoInternals.getContext(passwordInput);
        UiHelpers.requireNonNullArg(passwordFieldContext, "ctx");
        TextInputEditText editTextView = new TextInputEditText(passwordFieldContext);
        editTextView.setId(cz.jalvanix.websupervisor4.R.id.edit_password);
        editTextView.setHint(cz.jalvanix.websupervisor4.R.string.login_password_hint);
        styleEditText(editTextView);
        editTextView.setTypeface(SearchViews.loadRobotoRegular(editTextView));
        // 129 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, so the typed text is masked.
        editTextView.setInputType(129);
        Context context2 = editTextView.getContext();
        UiHelpers.checkNotNullState(context2, "context");
        // The keyboard's action key shows the login label and sends action id 6,
        // EditorInfo.IME_ACTION_DONE, which is the id PasswordEditorActionListener checks for.
        editTextView.setImeActionLabel(UiHelpers.getStringRes(context2, cz.jalvanix.websupervisor4.R.string.login_button_login), 6);
        // The listener gets this screen, not the button, because btnLogin is assigned further
        // down. It reads the button only when an action arrives, after createView has finished.
        editTextView.setOnEditorActionListener(new PasswordEditorActionListener(this, editTextView));
        AnkoInternals.addView(passwordInput, editTextView);
        editPassword = editTextView;
        AnkoInternals.addView(passwordRow, passwordLayoutView);
        ((TextInputLayout) passwordLayoutView).setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        AnkoInternals.addView(credentialsContainer, passwordRowView);
        View passwordRowLayout = (LinearLayout) passwordRowView;
        LinearLayout.LayoutParams passwordRowParams = new LinearLayout.LayoutParams(-1, -2);
        // A larger 58dp gap below the password row sets the inputs apart from the login button.
        passwordRowParams.bottomMargin = DimensionsKt.dip(credentialsContainer, 58);
        passwordRowLayout.setLayoutParams(passwordRowParams);

        Context loginButtonContext = AnkoInternals.getContext(credentialsContainer);
        UiHelpers.requireNonNullArg(loginButtonContext, "ctx");
        // The button is instantiated from its class through Anko rather than a factory. It gets
        // the btn_login id and is kept as btnLogin, which getBtnLogin and the password listener
        // read.
        View loginButtonView = AnkoInternals.initiateView(loginButtonContext, androidx.appcompat.widget.AppCompatButton.class);
        androidx.appcompat.widget.AppCompatButton loginButton = (androidx.appcompat.widget.AppCompatButton) loginButtonView;
        loginButton.setId(cz.jalvanix.websupervisor4.R.id.btn_login);
        loginButton.setText(cz.jalvanix.websupervisor4.R.string.login_button_login);
        SearchViews.applyErrorStyle(loginButton);
        AnkoInternals.addView(credentialsContainer, loginButtonView);
        // The login button spans the full column width.
        loginButtonView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The cast to Button holds because AppCompatButton extends Button.
        this.btnLogin = (Button) loginButtonView;

        // Divider row: two thin lines around the "or" label
        Context dividerRowContext = AnkoInternals.getContext(credentialsContainer);
        UiHelpers.requireNonNullArg(dividerRowContext, "ctx");
        View dividerRowView = (View) rowFactory.invoke(dividerRowContext);
        _LinearLayout dividerRow = (_LinearLayout) dividerRowView;
        dividerRow.setGravity(16);
        $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;
        Function1<Context, View> plainViewFactory = viewFactories.getVIEW();
        Context leftLineContext = AnkoInternals.getContext(dividerRow);
        UiHelpers.requireNonNullArg(leftLineContext, "ctx");
        View leftLine = (View) plainViewFactory.invoke(leftLineContext);
        // -16777216 is 0xFF000000, opaque black. withAlpha swaps its alpha byte for 20, which
        // gives black at about 8% opacity (20/255).
        leftLine.setBackgroundColor(HelpersKt.withAlpha(-16777216, 20));
        AnkoInternals.addView(dividerRow, leftLine);
        Context leftLineHeightContext = dividerRow.getContext();
        UiHelpers.checkNotNullState(leftLineHeightContext, "context");
        int leftLineHeight = DimensionsKt.dip(leftLineHeightContext, 1);
        // A width of 0 with weight 1.0 makes the two lines share the width left after the label
        // equally. The height is 1dp, for example 2 px at density 2.0.
        leftLine.setLayoutParams(new LinearLayout.LayoutParams(0, leftLineHeight, 1.0F));
        Function1<Context, TextView> textViewFactory = viewFactories.getTEXT_VIEW();
        View orView = (View) textViewFactory.invoke(AnkoInternals.getContext(dividerRow));
        TextView orText = (TextView) orView;
        orText.setTextSize(14.0F);
        orText.setTextColor(UiHelpers.getColorWithAlpha(orText, cz.jalvanix.websupervisor4.R.color.black, 60));
        orText.setText(cz.jalvanix.websupervisor4.R.string.login_or);
        AnkoInternals.addView(dividerRow, orView);
        View orLabel = (TextView) orView;
        ViewGroup.MarginLayoutParams orParams = new LinearLayout.LayoutParams(-2, -2);
        // 16dp on each side of the "or" label keeps the lines away from its text.
        orParams.rightMargin = orParams.leftMargin = DimensionsKt.dip(dividerRow, 16);
        orLabel.setLayoutParams(orParams);
        Context rightLineContext = AnkoInternals.getContext(dividerRow);
        UiHelpers.requireNonNullArg(rightLineContext, "ctx");
        View rightLine = (View) plainViewFactory.invoke(rightLineContext);
        rightLine.setBackgroundColor(HelpersKt.withAlpha(-16777216, 20));
        AnkoInternals.addView(dividerRow, rightLine);
        Context rightLineHeightContext = dividerRow.getContext();
        UiHelpers.checkNotNullState(rightLineHeightContext, "context");
        int rightLineHeight = DimensionsKt.dip(rightLineHeightContext, 1);
        rightLine.setLayoutParams(new LinearLayout.LayoutParams(0, rightLineHeight, 1.0F));
        // Like the input rows, the divider row is added only after its three children.
        AnkoInternals.addView(credentialsContainer, dividerRowView);
        View dividerRowLayout = (LinearLayout) dividerRowView;
        ViewGroup.MarginLayoutParams dividerRowParams = new LinearLayout.LayoutParams(-1, -2);
        // The divider is inset 32dp from both sides, on top of the column's own 32dp padding, and
        // has 8dp above and below.
        dividerRowParams.rightMargin = dividerRowParams.leftMargin = DimensionsKt.dip(credentialsContainer, 32);
        dividerRowParams.bottomMargin = dividerRowParams.topMargin = DimensionsKt.dip(credentialsContainer, 8);
        dividerRowLayout.setLayoutParams(dividerRowParams);

        Context identityButtonContext = AnkoInternals.getContext(credentialsContainer);
        UiHelpers.requireNonNullArg(identityButtonContext, "ctx");
        // The second sign-in button is built like the login button but gets no id; it is stored as
        // btnLoginAzure.
        View identityButtonView = AnkoInternals.initiateView(identityButtonContext, androidx.appcompat.widget.AppCompatButton.class);
        androidx.appcompat.widget.AppCompatButton identityButton = (androidx.appcompat.widget.AppCompatButton) identityButtonView;
        identityButton.setText(cz.jalvanix.websupervisor4.R.string.login_sign_in_with_comap_identity);
        SearchViews.applyErrorStyle(identityButton);
        AnkoInternals.addView(credentialsContainer, identityButtonView);
        identityButtonView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.btnLoginAzure = identityButton;

        View privacyView = (View) textViewFactory.invoke(AnkoInternals.getContext(credentialsContainer));
        TextView account = (TextView) privacyView;
        // selectableItemBackground from the theme gives the label press feedback, since it is
        // exposed as btnPrivacyPolicy.
        account.setBackground(UiHelpers.getThemeDrawable(account, cz.jalvanix.websupervisor4.R.attr.selectableItemBackground));
        account.setTextSize(14.0F);
        // 17 is Gravity.CENTER, which centres the text within the label's full-width bounds.
        account.setGravity(17);
        account.setTextColor(UiHelpers.getColorWithAlpha(account, cz.jalvanix.websupervisor4.R.color.black, 60));
        Context context3 = account.getContext();
        UiHelpers.checkNotNullState(context3, "context");
        // 16dp above and below enlarges the touch area without shifting the text sideways.
        CustomViewPropertiesKt.setVerticalPadding(account, DimensionsKt.dip(context3, 16));
        account.setText(cz.jalvanix.websupervisor4.R.string.login_privacy_policy);
        AnkoInternals.addView(credentialsContainer, privacyView);
        TextView privacyLabel = (TextView) privacyView;
        ViewGroup.MarginLayoutParams privacyParams = new LinearLayout.LayoutParams(-1, -2);
        // The label spans the column with a 16dp inset on each side.
        privacyParams.rightMargin = privacyParams.leftMargin = DimensionsKt.dip(credentialsContainer, 16);
        privacyLabel.setLayoutParams(privacyParams);
        btnPrivacyPolicy = privacyLabel;
        // The column joins the scroll view only after all its children are in place. The scroll
        // view is then added to ui and returned as the root.
        AnkoInternals.addView(scrollContainer, contentView);
        LinearLayout content = (LinearLayout) contentView;
        AnkoInternals.addView(ui, scrollView);
        return (NestedScrollView) scrollView;
    }
}
