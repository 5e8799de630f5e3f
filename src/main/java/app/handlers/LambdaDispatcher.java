package app.handlers;

import android.os.Bundle;
import android.util.Patterns;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.control.ControlModel;
import app.domain.UserRightItem;
import app.home.HomeSettings;
import app.home.TabItem;
import app.home.UnitControlRepository;
import app.home.UnitStatePresenter;
import app.home.UnitStateSource;
import app.login.LoginViewModel;
import app.model.HomeSetting;
import app.model.Resource;
import app.nav.NavProfile;
import app.rights.RightKind;
import app.screens2.AboutLayout;
import app.settings.HomeScreenItem;
import app.settings.SettingsViewModel;
import app.support.Optional;
import app.sync.SyncViewModel;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.model.api.model.User;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;
import cz.jalvanix.websupervisor.screens.login.LoginFragment;
import cz.jalvanix.websupervisor.screens.main.MainActivity;
import cz.jalvanix.websupervisor.screens.main.MainViewModel;
import cz.jalvanix.websupervisor.screens.map.MapViewModel;
import cz.jalvanix.websupervisor.screens.settings.HomeScreenDialog;
import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;
import cz.jalvanix.websupervisor.screens.setpoint.SetpointsFragment;

/**
 * One class stands in for many small callbacks: rx Consumer (accept), rx Function (apply) and
 * LiveData Observer (onChanged). The kind picks the branch, and the same kind number means a
 * different branch in each method; the owner must be the type that branch casts to.
 */
public final class LambdaDispatcher implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, Observer {

    public final Object owner;
    public final int kind;

    public LambdaDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                // The control values could not be read.
                ((UnitControlRepository) owner).stateSubject.onNext(new Resource.Failed((Throwable) value));
                return;
            }
            case 1: {
                // The home tab stored for this login, if any, becomes the current one.
                HomeSettings homeSettings = (HomeSettings) owner;
                List<HomeSetting> settings = (List<HomeSetting>) value;
                if (!settings.isEmpty()) {
                    UiHelpers.putStringPref(homeSettings.prefs, "home_screen_tab", settings.get(0).homepage);
                }
                return;
            }
            case 2: {
                // The unit detail could not be loaded; the cache holds the failure.
                UnitStateSource source = (UnitStateSource) owner;
                source.unitCache.publishUnit(source.unitGuid, new Resource.Failed((Throwable) value));
                return;
            }
            case 3:
                ((UnitStatePresenter) owner).resultSubject.onNext(new Resource.Failed((Throwable) value));
                return;
            case 6: {
                AboutLayout layout = (AboutLayout) owner;
                User user = (User) value;
                layout.userRow.getTxtValue().setText(user.getName());
                layout.levelRow.getTxtValue().setText(user.getAccountTypeWsv4().getRawName());
                return;
            }
            case 7: {
                // Every change of the server field is kept for the next login, and an address that
                // is not a web URL is flagged (the screen then disables both login buttons).
                LoginViewModel viewModel = ((LoginFragment) owner).getViewModel();
                String address = value.toString();
                viewModel.serverAddress = address;
                viewModel.loggedIn.setValue(!Patterns.WEB_URL.matcher(address).matches());
                return;
            }
            case 8: {
                // Without the mobile application right the user is sent back to the login screen;
                // otherwise the tab profile is published. Rights arrive off the main thread.
                MainViewModel viewModel = (MainViewModel) owner;
                NavProfile profile = ((Optional<NavProfile>) value).item;
                if (profile == null) {
                    viewModel.reloadEvents.postValue(kotlin.Unit.INSTANCE);
                } else {
                    viewModel.userRights.postValue(profile);
                }
                return;
            }
            case 9: {
                MapViewModel viewModel = (MapViewModel) owner;
                viewModel.units = (List) value;
                viewModel.applyFilter();
                return;
            }
            case 11: {
                // The home screen choice opens with the current items.
                SettingsFragment fragment = (SettingsFragment) owner;
                List<HomeScreenItem> items = (List<HomeScreenItem>) value;
                HomeScreenDialog dialog = new HomeScreenDialog();
                Bundle arguments = new Bundle();
                arguments.putParcelableArray("items", items.toArray(new HomeScreenItem[0]));
                dialog.setArguments(arguments);
                dialog.show(fragment.getChildFragmentManager(), "dialog");
                return;
            }
            default: {
                // The dashboard can be the home screen only for users with the dashboard right.
                SettingsViewModel viewModel = (SettingsViewModel) owner;
                boolean dashboard = false;
                for (UserRightItem item : (List<UserRightItem>) value) {
                    if (item.value && item.right == RightKind.Dashboard.INSTANCE) {
                        dashboard = true;
                    }
                }
                TabItem selected = viewModel.settingsRepository.getSelectedTab();
                ArrayList<HomeScreenItem> items = new ArrayList<>();
                for (TabItem tab : TabItem.values()) {
                    if (tab != TabItem.DASHBOARD || dashboard) {
                        items.add(new HomeScreenItem(tab, tab == selected));
                    }
                }
                viewModel.settingsItems.onNext(items);
                return;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0: {
                // The unit's control values: its control states and its left and right breaker.
                UnitControlRepository repository = (UnitControlRepository) owner;
                List<ValueResponseDescription> responses = (List<ValueResponseDescription>) value;
                List<Value> values = responses.isEmpty() ? Collections.<Value>emptyList() : responses.get(0).getValues();
                Value states = findValue(values, "49424e2b-1009-471c-b8e3-3e84e9c16159");
                Value left = findValue(values, "5bbc94e2-2497-4d2b-a3e6-1c798d0b6430");
                Value right = findValue(values, "b0f910f3-14e4-4bd1-8db1-739e26680b9c");
                // Start and stop are offered for a unit that reports control states.
                return new ControlModel(repository.stateParser.parseControlStates(states),
                        repository.breakerParser.parseBreakerState(left),
                        repository.breakerParser.parseBreakerState(right),
                        states != null && states.getSv() != null && states.getSv().length() > 0);
            }
            case 1: {
                // The notification setting rows stored for the login id, as first read.
                HomeSettings homeSettings = (HomeSettings) owner;
                return homeSettings.notificationsDao.observeNotificationSettings((String) value).firstOrError();
            }
            default:
                // After the user is synced, the customer branding is loaded.
                return ((SyncViewModel) owner).brandingRepository.refreshColors();
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                // A shared event rebuilds the main screen.
                ((MainActivity) owner).recreate();
                return;
            default:
                // The value was saved; the screen closes.
                ((SetpointsFragment) owner).getParentFragmentManager().popBackStack();
                return;
        }
    }

    private static Value findValue(List<Value> values, String guid) {
        for (Value item : values) {
            if (UiHelpers.areEqual(item.getGuid(), guid)) {
                return item;
            }
        }
        return null;
    }
}
