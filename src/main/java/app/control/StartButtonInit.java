package app.control;

import android.view.View;

import app.util.UiHelpers;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Hides the start button when it is created. */
public final class StartButtonInit extends Lambda<Unit> implements Function1<View, Unit> {

  public static final StartButtonInit INSTANCE = new StartButtonInit();

  public StartButtonInit() {
    super(1);
  }

  /**
   * Applied to the new start button. A null view is rejected. It always returns the shared
   * Unit.
   */
  @Override public final Unit invoke(View view) {
    UiHelpers.requireNonNullParam(view, "$this$startStopButton");
    UiHelpers.setVisibleOrGone(view, false);
    return Unit.INSTANCE;
  }
}
