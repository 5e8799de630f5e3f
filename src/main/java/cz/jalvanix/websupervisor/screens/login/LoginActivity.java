/*
 * Screen shell whose getFragmentClassName returns LoginFragment's class name and which reports
 * itself as not a top-level screen.
 */
package cz.jalvanix.websupervisor.screens.login;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;

public final class LoginActivity extends FragmentActivity {
    public final String fragmentClassName = LoginFragment.class.getName();
    @Override
    public final String getFragmentClassName() { return fragmentClassName; }
    @Override
    public final boolean isTopLevelScreen() { return false; }
}
