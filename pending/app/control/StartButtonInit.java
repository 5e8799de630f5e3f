package app.control;

import android.view.View;

import app.util.UiHelpers;
import app.util.types.VoidResult;

import callbacks.ValueCallback;
import lambdas.FunctionBase;

/** Hides the start button when it is created. */
public final class StartButtonInit extends FunctionBase implements ValueCallback<View, VoidResult> {

  public static final StartButtonInit INSTANCE = new StartButtonInit();

  public StartButtonInit() {
    super(1);
  }

  /**
   * Applied to the new start button. A null view is rejected. It always returns the shared
   * VoidResult.
   */
  @Override public final VoidResult invoke(View view) {
    UiHelpers.checkParameterNotNull(view, "$this$startStopButton");
    UiHelpers._setVisibleOrGone(view, false);
    return VoidResult.INSTANCE;
  }
}
