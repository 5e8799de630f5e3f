/*
 * Base for the app's fragments. The subclass builds its screen in createLayout, and onCreateView
 * stores it in layout and returns its view. onActivityCreated installs the fragment's own toolbar
 * as the support action bar when hasToolbar is true, then always calls configureToolbar.
 * onViewCreated colors the status bar, onResume sets the title, and onDestroyView clears
 * disposables and layout. Theme colors come from a ColorPreferences resolved lazily through Koin.
 * Progress dialogs are child fragments tagged with the ProgressDialogFragment class name, which is
 * how showProgress and dismissProgressDialog find the same dialog.
 */
package cz.jalvanix.websupervisor.screens.base.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.ActionBar;

import app.model.ColorPreferences;

import app.ui.base.LazyContextView;

import app.ui.list.DrawableTint;

import app.util.UiHelpers;

import kotlin.Lazy;
import app.util.types.SynchronizedLazy;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor4.R;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 
 *     Provides basic initialization and layout for app fragments.
 *
 * @param <Layout> - layout associated with the fragment.
 */
public abstract class BaseFragment<Layout extends LazyContextView> extends Fragment
{
    /**
     * Non-null only between onCreateView and onDestroyView, so subclasses must read it within that
     * window.
     */
    public Layout layout;
    /**
     * Cleared rather than disposed in onDestroyView. A cleared CompositeDisposable still accepts
     * new subscriptions, so the same container serves the next view.
     */
    public CompositeDisposable disposables;
    public static String className = BaseFragment.class.getName();

    /**
     * Backs shouldSetTitle and is true by default. Setting it false stops onResume from changing
     * the activity title.
     */
    public boolean enabled;

    /**
     * Kotlin lazy: the Koin lookup runs once, on the first getThemeManager call, and the result is
     * reused.
     */
    public final Lazy themeManager;
    /**
     * Its getValue runs StatusBarColorProvider, which reads the primary color from the theme
     * manager.
     */
    public final SynchronizedLazy<Integer> statusBarColor;

    /**
     * Receives the onCreateView container, which can be null when there is no parent view. The
     * subclasses shown pass it through checkNotNull.
     */
    public abstract LazyContextView createLayout(ViewGroup container);

    public BaseFragment()
    {
        this.enabled = true;

        // The status bar takes the primary color of the theme preferences.
        final class StatusBarColorProvider extends Lambda implements Function0
        {
            public StatusBarColorProvider()
            {
                super(0);
            }

            @Override
            public final Object invoke()
            {
                // Only reads themeManager when invoked, which is after the constructor has
                // assigned that field below.
                return BaseFragment.this.getThemeManager().getPrimaryColor();
            }
        }
        StatusBarColorProvider statusBarColorProvider = new StatusBarColorProvider();
        this.statusBarColor = new SynchronizedLazy<>(statusBarColorProvider);
        this.disposables = new CompositeDisposable();

        // DependencyProvider resolves ColorPreferences from this fragment's Koin scope.
        this.themeManager = LazyKt.lazy(
                new DependencyProvider(this));

        // Gives every fragment an arguments bundle, so requireArguments in subclasses does not
        // throw for lack of one. A missing key then shows up as a null entry instead.
        Bundle it = this.getArguments();
        if (it == null)
            this.setArguments(new Bundle());

    }

    /**
     * Returns true if the fragment manages its own toolbar.
     */
    public boolean hasToolbar()
    {
        return false;
    }

    /**
     * Returns false if the fragment should not set titles of the containing activity.
     */
    public boolean shouldSetTitle()
    {
        return this.enabled;
    }

    /**
     * Returns the title of the fragment.
     */
    public String getTitle()
    {
        return "";
    }

    public final ColorPreferences getThemeManager()
    {
        // The first call triggers the Koin lookup.
        return (ColorPreferences)this.themeManager.getValue();
    }

    public final FragmentActivity getFragmentActivity()
    {
        // The cast fails if the host activity is not the app's FragmentActivity. Callers use the
        // result as an AppCompatActivity, and it is null when the fragment is detached.
        return (FragmentActivity)getActivity();
    }

    /**
     * Shows a progress dialog unless one is already shown.
     *
     * @param message - string resource of the message to display.
     */
    public final void showProgress(int message)
    {
        BaseFragment baseFragment = this;

        // getString needs an attached fragment, so this method must not be called before attach or
        // after detach.
        String messageString = baseFragment.getString(message);
        UiHelpers.requireNotNullMessage(messageString, "getString(message)");

        ProgressDialogFragment.Companion companion = ProgressDialogFragment.companion;;

        Bundle bundle = new Bundle();
        bundle.putString("message", messageString);

        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setArguments(bundle);

        String dialogClassName = ProgressDialogFragment.class.getName();
        FragmentManager childManager = baseFragment.getChildFragmentManager();

        // Shows the dialog only when none with this tag exists, so repeated calls do not stack
        // dialogs. The unused instance built above is simply discarded.
        if (childManager.findFragmentByTag(dialogClassName) == null)
        {
            FragmentManager uFragmentManager = baseFragment.getChildFragmentManager();
            progressDialog.show(uFragmentManager, dialogClassName);
        }
    }

    /**
     * Hides progress dialog.
     */
    public final void dismissProgressDialog()
    {
        BaseFragment baseFragment = this;
        String dialogClassName = ProgressDialogFragment.class.getName();
        FragmentManager childManager = baseFragment.getChildFragmentManager();

        // A missing dialog makes this a no-op. A fragment under the tag is dismissed only if it is
        // a DialogFragment.
        Fragment fragmentByTag = childManager.findFragmentByTag(dialogClassName);
        if (fragmentByTag == null)
            return;

        if (fragmentByTag instanceof DialogFragment)
            ((DialogFragment) fragmentByTag).dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        UiHelpers.requireNonNullParam((Object) view, "view");
        super.onViewCreated(view, savedInstanceState);

        BaseFragment baseFragment = this;

        // The activity is null when the fragment is detached. In that case the status bar is left
        // unchanged.
        Activity fragmentActivity = baseFragment.getActivity();
        Window window = fragmentActivity != null ? fragmentActivity.getWindow() : null;
        if (window != null)
                window.setStatusBarColor(((Number)baseFragment.statusBarColor.getValue()).intValue());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the title is set again whenever this fragment returns to the
        // foreground.
        if (shouldSetTitle())
            this.setTitle(this.getTitle());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Hides the soft keyboard for any view that still has focus while this view is torn down.
        this.clearFocus();
        // Ends the subscriptions made for this view while keeping disposables usable for a later
        // view.
        this.disposables.clear();
        // Drops the screen reference so the destroyed view is not held.
        this.layout = null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Every subclass takes part in options menu callbacks.
        this.setHasOptionsMenu(true);
        if (this.hasToolbar())
        {
            AppCompatActivity fragmentActivity = this.getFragmentActivity();
            if (fragmentActivity != null)
            {
                // When hasToolbar is true, this is the R.id.toolbar inside this fragment's view.
                Toolbar toolbar2 = this.findToolbar();
                fragmentActivity.getDelegate().setSupportActionBar(toolbar2);
                // The screen's title is the toolbar's title view, so the bar shows no title of its own.
                ActionBar handedBar = fragmentActivity.getSupportActionBar();
                if (handedBar != null)
                    handedBar.setDisplayShowTitleEnabled(false);
            }
        }
        // configureToolbar runs whether or not the fragment has its own toolbar. Without one, it
        // receives the activity's action bar and the activity's R.id.toolbar.
        AppCompatActivity activity = this.getFragmentActivity();
        ActionBar actionBar = activity != null ? activity.getSupportActionBar() : null;
        this.configureToolbar(actionBar, this.findToolbar());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        UiHelpers.requireNonNullParam((Object) inflater, "inflater");
        // The unchecked cast assumes createLayout returns this fragment's Layout type.
        Layout screen = (Layout) createLayout(container);
        this.layout = screen;
        return screen.getView();
    }

    /**
     * Clears focus by hiding keyboard.
     */
    public final void clearFocus()
    {
        View it = this.getView();
        if (it == null)
            return;

        // With nothing focused inside the view, there is no keyboard to hide.
        View view = it.findFocus();
        if (view == null)
            return;

        UiHelpers.hideSoftInput(view);
    }

    /**
     * Updates toolbar if necessary.
     */
    public void configureToolbar(ActionBar actionBar, Toolbar toolbar)
    {
        // Subclasses that override this method call super first, so the bar is shown and the
        // overflow icon is tinted before their own changes.
        if (actionBar != null)
            actionBar.show();

        if (toolbar != null)
        {
            // Tints the overflow menu icon with the theme's secondary text color.
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null)
                DrawableTint.tint(overflowIcon, this.getThemeManager().getSecondaryTextColor());
        }

        if (toolbar != null)
        {
            // Asks the tinted icon to redraw.
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null)
                overflowIcon.invalidateSelf();
        }
    }

    /**
     * Sets toolbar title.
     */
    public final void setTitle(String title)
    {
        BaseFragment baseFragment = this;

        Activity fragmentActivity2 = baseFragment.getActivity();
        UiHelpers.checkNotNull(fragmentActivity2);
        // Needs an attached activity. A TextView with id toolbar_title takes the text; otherwise
        // the activity's own title is set.
        TextView view = (TextView)fragmentActivity2.findViewById(R.id.toolbar_title);

        if (view == null)
        {
            Activity fragmentActivity_2 = baseFragment.getActivity();
            UiHelpers.checkNotNull(fragmentActivity_2);
            fragmentActivity_2.setTitle(title);
        }
        else
            view.setText(title);
    }

    /**
     * Returns toolbar for the fragment.
     * If the fragment does not have a toolbar, it returns the activity toolbar.
     */
    public final Toolbar findToolbar()
    {
        // When hasToolbar is true, the toolbar comes from this fragment's view and is null before
        // that view exists. Otherwise it is looked up in the activity, or null when detached.
        boolean hasToolbar = this.hasToolbar();
        if (hasToolbar)
        {
            View view = this.getView();
            if (view != null)
                return (Toolbar)view.findViewById(R.id.toolbar);
            return null;
        }

        BaseFragment baseFragment = this;

        AppCompatActivity fragmentActivity = baseFragment.getFragmentActivity();
        if (fragmentActivity != null)
            return (Toolbar)fragmentActivity.findViewById(R.id.toolbar);

        Toolbar toolbar4 = null;

        return toolbar4;
    }
}
