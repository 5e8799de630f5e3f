package cz.jalvanix.websupervisor.screens.unitdetail;

import androidx.lifecycle.p_2;

import app.state.BaseViewModel;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

import app.home.UnitAlarmsController;
import app.home.UnitControl;
import app.home.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import screen.ControlConsumer;
import app.screen.state.ScreenState;
import screen.UnitDetailConsumer;

import app.util.UiHelpers;

/**
 * View model for one unit's detail. As a lifecycle observer, it runs auto refresh only between the
 * d and h callbacks.
 */
public final class UnitDetailViewModel extends BaseViewModel implements androidx.lifecycle.g_2 {
   public final AutoRefreshImplementation autoRefresh;
   public final UnitAlarmsController unitRepository;
   public final String unitGuid;
   public final UserSession userRepository;
   public final UnitControl controlRepository;
   public final sa.b_2 state;

   @Override
   public final void a(p_2 owner) {
   }

   @Override
   public final void b(p_2 owner) {
   }

   @Override
   public final void d(p_2 owner) {
      this.autoRefresh.startAutoRefresh();
   }

   @Override
   public final void e() {
   }

   @Override
   public final void f() {
   }

   @Override
   public final void h(p_2 owner) {
      this.autoRefresh.stopAutoRefresh();
   }

   /**
    * The constructor subscribes at once and requests the first load, so data starts flowing before
    * any view observes the state.
    */
   public UnitDetailViewModel(UnitAlarmsController unitRepository, String unitGuid, UserSession userRepository, UnitControl controlRepository) {
      super();
      this.unitRepository = unitRepository;
      this.unitGuid = unitGuid;
      this.userRepository = userRepository;
      this.controlRepository = controlRepository;
      // Starts from an empty ScreenState with no error and no collapsed tables.
      ScreenState initialState = new ScreenState(null, null, null, null, false, false, null, null, 255, null);
      this.state = new sa.b_2<>(initialState);
      // The refresh interval is read once, here. A later change to the user setting does not reach
      // this instance.
      this.autoRefresh = new AutoRefreshImplementation(userRepository.getRefreshInterval(), new AutoRefreshAction(this));
      y8.b_2 disposables = this.disposables;
      // Both subscriptions go into the inherited disposables, so they end together with the view
      // model.
      y8.c_2 disposable = unitRepository.getUnitDetail().subscribe(new UnitDetailConsumer(this, 0));
      UiHelpers.plusAssignDisposable(disposables, disposable);
      y8.b_2 controlDisposables = this.disposables;
      v8.w_2 controlResults = controlRepository.observeControlResults();
      ControlConsumer onControlResult = new ControlConsumer(this, 0);
      c9.a_2.c0 onError = c9.a_2.e_3;
      // Subscribed through an explicit observer so it can be disposed with the view model
      e9.j_2 observer = new e9.j_2<>(onControlResult, onError);
      controlResults.a(observer);
      UiHelpers.plusAssignDisposable(controlDisposables, observer);
      // The first load shows loading only when unitGuid is null. Auto refresh always passes false.
      this.refresh(unitGuid == null, true);
   }

   /**
    * Forwards both flags unchanged to the repository's setNotifications.
    */
   public final void refresh(boolean showLoading, boolean notifyChanges) {
      this.unitRepository.setNotifications(showLoading, notifyChanges);
   }

   /**
    * Replaces the error in the current state and keeps the other fields as copy$default leaves
    * them.
    */
   public final void showError(Throwable it) {
      sa.b_2 state = this.state;
      state.d(ScreenState.copy$default((ScreenState) state.c(), null, null, null, null, false, false, null, it, 127));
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
