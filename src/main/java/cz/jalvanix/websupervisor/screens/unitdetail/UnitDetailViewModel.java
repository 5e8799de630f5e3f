package cz.jalvanix.websupervisor.screens.unitdetail;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.state.BaseViewModel;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

import app.control.ControlState;
import app.home.UnitAlarmsController;
import app.home.UnitControl;
import app.home.UserRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import screen.ControlConsumer;
import app.screen.state.ScreenState;
import screen.UnitDetailConsumer;

import app.util.UiHelpers;

/**
 * View model for one unit's detail. As a lifecycle observer, it runs auto refresh only between the
 * onStart and onStop callbacks.
 */
public final class UnitDetailViewModel extends BaseViewModel implements DefaultLifecycleObserver {
   public final AutoRefreshImplementation autoRefresh;
   public final UnitAlarmsController unitRepository;
   public final String screenId;
   public final UserRepository userRepository;
   public final UnitControl controlRepository;
   public final kotlinx.coroutines.flow.MutableStateFlow<ScreenState> state;

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      this.autoRefresh.startAutoRefresh();
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      this.autoRefresh.stopAutoRefresh();
   }

   /**
    * The constructor subscribes at once and requests the first load, so data starts flowing before
    * any view observes the state.
    */
   public UnitDetailViewModel(UnitAlarmsController unitRepository, String screenId, UserRepository userRepository, UnitControl controlRepository) {
      super();
      this.unitRepository = unitRepository;
      this.screenId = screenId;
      this.userRepository = userRepository;
      this.controlRepository = controlRepository;
      // Starts from an empty ScreenState with no error and no collapsed tables.
      ScreenState initialState = new ScreenState();
      this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialState);
      // The refresh interval is read once, here. A later change to the user setting does not reach
      // this instance.
      this.autoRefresh = new AutoRefreshImplementation(userRepository.getRefreshPeriod(), new AutoRefreshAction(this));
      io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
      // Both subscriptions go into the inherited disposables, so they end together with the view
      // model.
      io.reactivex.disposables.Disposable disposable = unitRepository.getUnitDetail().subscribe(new UnitDetailConsumer(this, 0));
      UiHelpers.plusAssignDisposable(disposables, disposable);
      io.reactivex.disposables.CompositeDisposable controlDisposables = this.disposables;
      io.reactivex.Single controlResults = controlRepository.getControlPermissions();
      ControlConsumer onControlResult = new ControlConsumer(this, 0);
      io.reactivex.functions.Consumer<Throwable> onError = this::showError;
      // Subscribed through an explicit observer so it can be disposed with the view model
      io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onControlResult, onError);
      controlResults.subscribe(observer);
      UiHelpers.plusAssignDisposable(controlDisposables, observer);
      // The unit's own detail (no screenId) loads the unit again; a nested screen reuses the cached
      // one. Auto refresh always passes false.
      this.refresh(screenId == null, true);
   }

   /**
    * Forwards both flags unchanged to the repository's setNotifications.
    */
   public final void refresh(boolean showLoading, boolean notifyChanges) {
      this.unitRepository.setNotifications(showLoading, notifyChanges);
   }

   /**
    * Replaces the error in the current state and keeps the other fields.
    */
   public final void showError(Throwable it) {
      kotlinx.coroutines.flow.MutableStateFlow<ScreenState> state = this.state;
      ScreenState current = state.getValue();
      state.setValue(current.copy(current.tablesCollapsionStateHolder, current.itemsState, current.alarmBackgroundRes, current.title, current.reloading, current.hasSetpointsPermission, current.permissions, it));
   }

   /**
    * Sends a command the user confirmed. A failure goes to the state's error; success reloads the
    * detail so the new values show.
    */
   private void runCommand(io.reactivex.Completable command) {
      UiHelpers.plusAssignDisposable(this.disposables, command.subscribe(() -> this.refresh(false, true), this::showError));
   }

   public final void changeState(ControlState state) {
      this.runCommand(this.controlRepository.setNumericValue(state));
   }

   public final void start() {
      this.runCommand(this.controlRepository.start());
   }

   public final void stop() {
      this.runCommand(this.controlRepository.stop());
   }

   /**
    * Breaker command, written to the unit's breaker command value.
    */
   public final void sendCommand(String command) {
      this.runCommand(this.controlRepository.setStringValue(command));
   }

   /**
    * User button: writes its command to the button's own value.
    */
   public final void sendUnitCommand(String valueGuid, String command) {
      this.runCommand(this.controlRepository.sendCommand(valueGuid, command));
   }

   /**
    * Periodic refresh action: no loading indicator, changes still notified.
    */
   private static final class AutoRefreshAction extends Lambda implements Function0 {
      final UnitDetailViewModel this$0;

      @Override
      public final Object invoke() {
         this.this$0.refresh(false, true);
         return Unit.INSTANCE;
      }

      AutoRefreshAction(UnitDetailViewModel viewModel) {
         super(0);
         this.this$0 = viewModel;
      }
   }
}
