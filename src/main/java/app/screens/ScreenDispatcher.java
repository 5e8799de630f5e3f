/*
 * Routes LiveData and RxJava callbacks of several screens through one class: the receiver,
 * argument and index fixed at construction pick a branch, and each branch casts them to the types
 * that screen needs. In onChanged, index 0 renders a ScreenData into the setpoints layout and any
 * other index forwards one pending SingleEventLiveData value. In accept, index 0 rebuilds the
 * control screen from a resource and permission pair, 1 renders the dashboard resource, and any
 * other index syncs the settings notification switch. The same index means different screens in
 * the two methods, so a receiver of the wrong type fails with a ClassCastException.
 */
package app.screens;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.airbnb.epoxy.TypedEpoxyController;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.functions.Consumer;
import app.control.Breaker;
import app.control.ControlModel;
import app.control.ControlState;
import app.control.ControlViewHolder;
import app.control.ControlFragmentLambdaOne;
import app.control.ControlFragmentLambdaTwo;
import app.control.ControlFragmentLambdaThree;
import app.dashboard.model.Dashboard;
import app.dashboard.model.DashboardTable;
import dashboardview.DashboardLayout;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import app.helpers.ShowErrorKt;
import app.home.ControlPermission;
import listeners.ActionClickListener;
import app.ui.list.AppBarListLayout;
import app.model.Resource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.dashboard3.ServiceTime;
import app.dashboard3.DashboardSection;
import app.settings.CheckedChangeListener;
import app.settings.SettingsScreenUi;
import app.support.SingleEventLiveData;
import app.support.SearchViews;
import app.util.types.Pair;
import app.util.UiHelpers;
import org.jetbrains.anko.internals.AnkoInternals;

import cz.jalvanix.websupervisor.screens.control.ControlFragment;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardFragment;
import cz.jalvanix.websupervisor.screens.dashboard.presentation.epoxy.DashboardEpoxyController;
import cz.jalvanix.websupervisor.screens.setpoint.SetpointsFragment;
import cz.jalvanix.websupervisor.screens.setpoint.epoxy.SetpointsController;
import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;
import cz.jalvanix.websupervisor4.R;

import java.util.ArrayList;
import java.util.List;

// Observer and consumer callbacks of several screens; the index selects the behaviour
public final class ScreenDispatcher implements Observer, Consumer {
    /**
     * Chooses the branch, and its meaning depends on which callback runs.
     */
    public final int index;
    /**
     * Receiver and argument are cast per branch; for example, index 0 in onChanged expects a
     * SetpointsLayout and a SetpointsFragment.
     */
    public final Object receiver;
    public final Object argument;

    @Override
    public void onChanged(Object t) {
        switch (index) {
            case 0: {
                // Setpoints screen
                SetpointsLayout layout = (SetpointsLayout) receiver;
                SetpointsFragment fragment = (SetpointsFragment) argument;
                ScreenData screenData = (ScreenData) t;
                boolean loading = screenData.loading;
                AppBarListLayout listLayout = layout.listLayout;
                // listLayout and saveButton are only set by SetpointsLayout.createView, so a state
                // arriving before the view is built ends here. The throw null ends the branch for
                // the compiler and raises a NullPointerException if the helper returns.
                if (listLayout == null) {
                    UiHelpers.throwNotInitialized("listLayoutWithToolbar");
                    throw null;
                }
                // The loading flag and the value definition go straight to the list and its
                // controller on every emission, including a null definition.
                listLayout.getListLayout().setLoading(loading);
                ((SetpointsController) fragment.controller.getValue()).setData(screenData.valueDefinition);
                Throwable error = screenData.error;
                // An error is shown on every emission that still carries it, not just the first
                // one.
                if (error != null) {
                    ShowErrorKt.showError(fragment, error);
                }
                View saveButton = layout.saveButton;
                if (saveButton == null) {
                    UiHelpers.throwNotInitialized("btnSave");
                    throw null;
                }
                // The save button follows enableSaveButton directly, so each new ScreenData resets
                // it.
                saveButton.setEnabled(screenData.enableSaveButton);
                return;
            }
            default: {
                // Passes a pending value on to the wrapped observer only once
                SingleEventLiveData liveData = (SingleEventLiveData) receiver;
                Observer observer = (Observer) argument;
                // The atomic swap lets only the first observer that sees a pending value consume
                // it. Later calls skip until delivered is set true again.
                if (liveData.delivered.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
                return;
            }
        }
    }

    @Override
    public void accept(Object t) {
        switch (index) {
            case 0: {
                // Control screen
                ControlViewHolder layout = (ControlViewHolder) receiver;
                ControlFragment fragment = (ControlFragment) argument;
                // The pair carries the control resource first and the permission list second.
                Pair pair = (Pair) t;
                Resource resource = (Resource) pair.first;
                List permissions = (List) pair.second;
                View progress = layout.progress;
                if (progress == null) {
                    UiHelpers.throwNotInitialized("progress");
                    throw null;
                }
                // Progress is shown only while the resource equals Resource.Empty; loaded, failed
                // and other states hide it.
                UiHelpers.setVisibleOrGone(progress, UiHelpers.areEqual(resource, Resource.Empty.INSTANCE));
                if (resource instanceof Resource.Loaded) {
                    Resource.Loaded loaded = (Resource.Loaded) resource;
                    List<ControlState> states = ((ControlModel) loaded.data).states;
                    // Permission code 3 governs the state buttons, 2 the breakers and 1 start and
                    // stop, each checked against the same list.
                    boolean canChangeState = ControlPermission.hasPermission(permissions, 3);
                    ControlViewHolder statesView = (ControlViewHolder) fragment.layout;
                    ViewGroup layoutStates = statesView.layoutStates;
                    if (layoutStates == null) {
                        UiHelpers.throwNotInitialized("layoutStates");
                        throw null;
                    }
                    // Rows are rebuilt from scratch on every emission, so the old views are
                    // removed first to keep buttons from piling up.
                    layoutStates.removeAllViews();
                    // One real state anywhere disables every state button. For states A current
                    // and B real, both buttons are disabled even when permission 3 is held.
                    boolean hasReal = false;
                    for (ControlState state : states) {
                        if (state.real) {
                            hasReal = true;
                            break;
                        }
                    }
                    for (ControlState state : states) {
                        LinearLayout statesRow = statesView.layoutStates;
                        if (statesRow == null) {
                            UiHelpers.throwNotInitialized("layoutStates");
                            throw null;
                        }
                        boolean enabled = !hasReal && canChangeState;
                        ControlFragmentLambdaThree action = new ControlFragmentLambdaThree(fragment);
                        String name = state.name;
                        Context context = AnkoInternals.getContext(statesRow);
                        View view = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(context);
                        TextView textView = (TextView) view;
                        // Zero width with weight 1 lets all state buttons share the row width
                        // equally, with 4dp margins on each side.
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
                        params.rightMargin = params.leftMargin = DimensionsKt.dip(textView.getContext(), 4);
                        textView.setLayoutParams(params);
                        CustomViewPropertiesKt.setVerticalPadding(textView, DimensionsKt.dip(textView.getContext(), 8));
                        CustomViewPropertiesKt.setHorizontalPadding(textView, DimensionsKt.dip(textView.getContext(), 16));
                        GradientDrawable drawable = new GradientDrawable();
                        // Real states get a dashed white 2dp border with 8dp dashes and gaps over
                        // the real color. Current states get a solid white fill, and all others a
                        // solid white 2dp border over the current-state color. Real wins when a
                        // state is both real and current.
                        if (state.real) {
                            drawable.setColor(UiHelpers.getColor(textView, R.color.bgr_control_state_real));
                            int strokeWidth = DimensionsKt.dip(textView.getContext(), 2);
                            int strokeColor = UiHelpers.getColor(textView, R.color.white);
                            float dashWidth = DimensionsKt.dip(textView.getContext(), 8);
                            drawable.setStroke(strokeWidth, strokeColor, dashWidth, DimensionsKt.dip(textView.getContext(), 8));
                        } else if (state.current) {
                            drawable.setColor(UiHelpers.getColor(textView, R.color.white));
                        } else {
                            drawable.setStroke(DimensionsKt.dip(textView.getContext(), 2),
                                    UiHelpers.getColor(textView, R.color.white));
                            drawable.setColor(UiHelpers.getColor(textView, R.color.bgr_control_state_current));
                        }
                        drawable.setCornerRadius(DimensionsKt.dip(textView.getContext(), 2));
                        textView.setBackground(UiHelpers.createLayeredBackground(drawable, textView.getContext()));
                        textView.setTypeface(SearchViews.loadRobotoMedium(textView));
                        // Button text is dark only on the white fill of a current, non-real state;
                        // all other text stays white.
                        textView.setTextColor(state.current && !state.real
                                ? UiHelpers.getColor(textView, R.color.txt_control_button)
                                : UiHelpers.getColor(textView, R.color.white));
                        textView.setGravity(17);
                        textView.setEnabled(enabled);
                        // Each button's click listener is built from the fragment-bound action and
                        // that button's own state.
                        textView.setOnClickListener(new ActionClickListener(action, state, 1));
                        textView.setText(name);
                        // Once the view is added, its alpha follows the permission alone, so
                        // buttons disabled by a real state still show full opacity when permission
                        // 3 is held.
                        AnkoInternals.addView(statesRow, view);
                        ((TextView) view).setAlpha(canChangeState ? 1.0F : 0.4F);
                    }
                    ControlModel model = (ControlModel) loaded.data;
                    boolean canChangeBreakers = ControlPermission.hasPermission(permissions, 2);
                    ControlViewHolder breakersView = (ControlViewHolder) fragment.layout;
                    ViewGroup layoutBreakers = breakersView.layoutBreakers;
                    if (layoutBreakers == null) {
                        UiHelpers.throwNotInitialized("layoutBreakers");
                        throw null;
                    }
                    // Breakers follow the same rebuild rule: the row is cleared, then the left
                    // breaker, right breaker and genset image are appended in that order, each
                    // only when present.
                    layoutBreakers.removeAllViews();
                    LinearLayout breakersRow = breakersView.layoutBreakers;
                    if (breakersRow == null) {
                        UiHelpers.throwNotInitialized("layoutBreakers");
                        throw null;
                    }
                    Breaker leftBreaker = model.leftBreaker;
                    if (leftBreaker != null) {
                        UiHelpers.addBreakerView(breakersRow, R.drawable.ic_left_breaker, canChangeBreakers, leftBreaker,
                                new ControlFragmentLambdaOne(fragment));
                    }
                    Breaker rightBreaker = model.rightBreaker;
                    if (rightBreaker != null) {
                        UiHelpers.addBreakerView(breakersRow, R.drawable.ic_right_breaker, canChangeBreakers, rightBreaker,
                                new ControlFragmentLambdaTwo(fragment));
                    }
                    // The genset image takes one equal weighted share of the row.
                    if (model.showStartStop) {
                        Context context = AnkoInternals.getContext(breakersRow);
                        View view = (View) $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(context);
                        ImageView imageView = (ImageView) view;
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                        imageView.setImageResource(R.drawable.ic_genset);
                        AnkoInternals.addView(breakersRow, view);
                    }
                    // Start and stop appear only with showStartStop, and their enabled state and
                    // alpha both follow permission code 1, dimming to 0.4 without it.
                    UiHelpers.setVisibleOrGone(layout.getBtnStart(), ((ControlModel) loaded.data).showStartStop);
                    UiHelpers.setVisibleOrGone(layout.getBtnStop(), ((ControlModel) loaded.data).showStartStop);
                    boolean canStartStop = ControlPermission.hasPermission(permissions, 1);
                    layout.getBtnStart().setEnabled(canStartStop);
                    layout.getBtnStop().setEnabled(canStartStop);
                    float alpha;
                    if (canStartStop) {
                        alpha = 1.0F;
                    } else {
                        alpha = 0.4F;
                    }
                    layout.getBtnStop().setAlpha(alpha);
                    layout.getBtnStart().setAlpha(alpha);
                    TextView empty = layout.empty;
                    if (empty == null) {
                        UiHelpers.throwNotInitialized("empty");
                        throw null;
                    }
                    ControlModel current = (ControlModel) loaded.data;
                    boolean showStartStop = current.showStartStop;
                    // The empty label appears only when the model has nothing to show: no start
                    // and stop, no states and neither breaker.
                    boolean showEmpty = !showStartStop && !showStartStop && current.states.isEmpty()
                            && current.leftBreaker == null && current.rightBreaker == null;
                    UiHelpers.setVisibleOrGone(empty, showEmpty);
                } else if (resource instanceof Resource.Failed) {
                    // A failure only shows the error, because the rows are cleared only on Loaded
                    // and the previous ones stay. Other resource kinds update nothing but the
                    // progress view.
                    ShowErrorKt.showError(fragment, ((Resource.Failed) resource).error);
                }
                return;
            }
            case 1: {
                // Dashboard screen
                DashboardFragment fragment = (DashboardFragment) receiver;
                // The argument view anchors the error snackbar.
                View view = (View) argument;
                Resource resource = (Resource) t;
                SwipeRefreshLayout swipeRefreshLayout = ((DashboardLayout) fragment.layout).swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    UiHelpers.throwNotInitialized("swipeRefreshLayout");
                    throw null;
                }
                // The pull-to-refresh spinner runs only for Reloading and the list's loading state
                // only for Empty, so both stop once data is loaded or failed.
                swipeRefreshLayout.setRefreshing(resource instanceof Resource.Reloading);
                ((DashboardLayout) fragment.layout).getListLayout().setLoading(resource instanceof Resource.Empty);
                if (resource instanceof Resource.Loaded) {
                    TypedEpoxyController controller = (DashboardEpoxyController) fragment.controllerDelegate.getValue();
                    Resource.Loaded loaded = (Resource.Loaded) resource;
                    controller.setData(loaded.data);
                    Dashboard dashboard = (Dashboard) loaded.data;
                    // A table selected in the view model asks for a one-time scroll to it after
                    // the new data is shown.
                    DashboardSection selectedSection = fragment.getViewModel().selectedTable;
                    if (selectedSection != null) {
                        boolean hasLayoutManager = ((DashboardLayout) fragment.layout).recyclerView.getLayoutManager() != null;
                        DashboardTable table = null;
                        // The first table whose type matches the selection is used; if none
                        // matches, hasRows is false and nothing scrolls.
                        for (DashboardTable candidate : dashboard.tables) {
                            if (candidate.type == selectedSection) {
                                table = candidate;
                                break;
                            }
                        }
                        List<ServiceTime> rows;
                        boolean hasRows = table != null && (rows = table.data) != null && !rows.isEmpty();
                        Integer position;
                        if (hasRows) {
                            // This collects the tables before the first match, in list order,
                            // because their row counts decide the adapter position.
                            List<DashboardTable> precedingTables = new ArrayList<>();
                            for (DashboardTable previous : dashboard.tables) {
                                if (previous.type == selectedSection) {
                                    break;
                                }
                                precedingTables.add(previous);
                            }
                            int tableCount = DashboardFragment.tableCount;
                            int rowCount = 0;
                            for (DashboardTable previous : precedingTables) {
                                int tableRows;
                                // An expanded table with n rows counts max(n-1,0)+n+2 rows and a
                                // collapsed one counts 2; for example, an expanded table of 3 rows
                                // counts 2+3+2=7.
                                if (previous.expanded) {
                                    int size = previous.data.size();
                                    tableRows = Math.max(previous.data.size() - 1, 0) + size + 1 + 1;
                                } else {
                                    tableRows = 2;
                                }
                                rowCount += tableRows;
                            }
                            // For example, tableCount 1 with an expanded 3-row table (7) and a
                            // collapsed one (2) before the selection gives 1+9+1=11.
                            position = tableCount + rowCount + 1;
                        } else {
                            position = null;
                        }
                        // Scrolling needs a layout manager and a selected table with rows;
                        // otherwise it is skipped.
                        if (hasLayoutManager && position != null) {
                            ((DashboardLayout) fragment.layout).getListLayout().getRecyclerView().scrollToPosition(position);
                        }
                        // The selection is cleared even when no scroll happened, so later
                        // emissions do not jump again.
                        fragment.getViewModel().selectedTable = null;
                        return;
                    }
                } else if (resource instanceof Resource.Failed) {
                    String message = ((Resource.Failed) resource).error.getMessage();
                    // A null error message falls back to the literal "Error".
                    Snackbar.make(view, message == null ? "Error" : message, -1).show();
                }
                return;
            }
            default: {
                // Settings screen: updates the switch without triggering its listener
                SettingsScreenUi ui = (SettingsScreenUi) receiver;
                SettingsFragment fragment = (SettingsFragment) argument;
                Boolean checked = (Boolean) t;
                // The listener is detached before setChecked so the programmatic change does not
                // call back into the fragment, then reattached around the fragment's
                // switchListener. Attaching it first would fire it for every emitted value.
                ui.getNotificationsSettings().getSwitch().setOnCheckedChangeListener(null);
                SwitchCompat notificationsSwitch = ui.getNotificationsSettings().getSwitch();
                notificationsSwitch.setChecked(checked);
                CompoundButton button = ui.getNotificationsSettings().getSwitch();
                kotlin.jvm.functions.Function2 listener = fragment.switchListener;
                button.setOnCheckedChangeListener(new CheckedChangeListener(listener, 0));
                return;
            }
        }
    }

    /**
     * The constructor takes receiver, argument, index, which differs from the field order.
     */
    public ScreenDispatcher(Object receiver, Object argument, int index) {
        this.index = index;
        this.receiver = receiver;
        this.argument = argument;
    }
}
