package app.control;

import android.view.View;

import app.util.UiHelpers;
import app.util.types.VoidResult;

import callbacks.ValueCallback;
import lambdas.FunctionBase;

/** Hides the stop button when it is created. */
public final class StopButtonInit extends FunctionBase implements ValueCallback<View, VoidResult> {
  public static final StopButtonInit INSTANCE = new StopButtonInit();

  public StopButtonInit() {
    super(1);
  }

  /**
   * Applied to the new stop button. A null view is rejected. It always returns the shared
   * VoidResult.
   */
  @Override public final VoidResult invoke(View view) {
    UiHelpers.checkParameterNotNull(view, "$this$startStopButton");
    UiHelpers._setVisibleOrGone(view, false);
    return VoidResult.INSTANCE;
  }
}
