/*
 * Runs for each cache state of one unit and starts a unit-detail fetch when the state is Pending,
 * or on the first state seen when a forced refresh was asked for.
 */
package app.home;

import app.login.DispatchingHandler;
import app.handlers.LambdaDispatcher;
import app.model.Resource;
import util.SchedulersKt;
import app.util.UiHelpers;

public final class InitialLoadConsumer
  implements io.reactivex.functions.Consumer {

  public final boolean forceRefresh;
  /**
   * Shared with the chain built by applyRefreshPolicy; once a fetch clears it, forceRefresh cannot
   * trigger again for that chain.
   */
  public final kotlin.jvm.internal.Ref.BooleanRef firstRunFlag;
  public final UnitStateSource owner;

  public InitialLoadConsumer(boolean forceRefresh, kotlin.jvm.internal.Ref.BooleanRef firstRun, UnitStateSource owner) {
    this.forceRefresh = forceRefresh;
    this.firstRunFlag = firstRun;
    this.owner = owner;
  }

  @Override
  public final void accept(Object value) {
    boolean forceRefresh = this.forceRefresh;
    kotlin.jvm.internal.Ref.BooleanRef firstRun = this.firstRunFlag;
    UnitStateSource owner = this.owner;
    Resource state = (Resource) value;
    UiHelpers.requireNonNullParam(firstRun, "$firstRun");
    UiHelpers.requireNonNullParam(owner, "this$0");
    if (state instanceof Resource.Pending || (forceRefresh && firstRun.element)) {
      firstRun.element = false;
      // Empty (loading) is published before the request, so the cached state stops being Pending
      // and later observers do not start a second fetch.
      owner.unitCache.publishUnit(owner.unitGuid, Resource.Empty.INSTANCE);
      // The request runs on the IO scheduler; its success and its error go to two handlers built
      // around the owner.
      SchedulersKt.subscribeSingleOnIO(owner.apiInteractor.getUnitDetail(owner.unitGuid))
        .subscribe(new DispatchingHandler(owner, 3),
          new LambdaDispatcher(owner, 2));
    }
  }
}
