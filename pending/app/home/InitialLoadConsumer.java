package app.home;

import app.login.DispatchingHandler;
import app.handlers.LambdaDispatcher;
import app.model.Resource;
import app.reactive.DimenUtils;
import app.util.UiHelpers;

public final class InitialLoadConsumer
  implements a9.g_2 {

  public final boolean forceRefresh;
  public final ha.r_2 firstRunFlag;
  public final UnitStateSource owner;

  public InitialLoadConsumer(boolean forceRefresh, ha.r_2 firstRun, UnitStateSource owner) {
    this.forceRefresh = forceRefresh;
    this.firstRunFlag = firstRun;
    this.owner = owner;
  }

  @Override
  public final void accept(Object value) {
    boolean forceRefresh = this.forceRefresh;
    ha.r_2 firstRun = this.firstRunFlag;
    UnitStateSource owner = this.owner;
    Resource state = (Resource) value;
    UiHelpers.requireNonNullParam(firstRun, "$firstRun");
    UiHelpers.requireNonNullParam(owner, "this$0");
    // A load starts when the cache still holds Pending, or once per stream when forceRefresh is
    // set. Clearing firstRun stops later emissions from forcing again.
    if (state instanceof Resource.Pending || (forceRefresh && firstRun.d)) {
      firstRun.d = false;
      // Loading is published before the request, so the cached state stops being Pending and later
      // observers do not start a second fetch.
      owner.unitCache.publishUnit(owner.unitGuid, Resource.Loading.INSTANCE);
      DimenUtils.subscribeOnIo(owner.apiInteractor.getUnitDetail(owner.unitGuid))
        .o(new DispatchingHandler(owner, 3),
          new LambdaDispatcher(owner, 2));
    }
  }
}
