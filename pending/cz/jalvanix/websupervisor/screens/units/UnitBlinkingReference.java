package cz.jalvanix.websupervisor.screens.units;

import callbacks.ValueCallback;
import lambda.FunctionReference;
import app.home.UnitWithMainValueAndState;
import app.util.types.Unit;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel;

// Bound reference to UnitsViewModel.unitStoppedBlinking.
public final class UnitBlinkingReference extends FunctionReference implements ValueCallback {
    /**
     * The strings name the target method and its signature. The receiver must be a UnitsViewModel,
     * or invoke fails on the cast.
     */
    public UnitBlinkingReference(Object receiver) {
        super(receiver, UnitsViewModel.class, "unitStoppedBlinking",
                "unitStoppedBlinking(Lcz/jalvanix/websupervisor/model/repository/UnitWithMainValueAndState;)V");
    }

    @Override
    public final Object invoke(Object value) {
        UnitWithMainValueAndState unit = (UnitWithMainValueAndState) value;
        // A null unit is rejected before it reaches the view model.
        UiHelpers.requireNonNullParam(unit, "p0");
        ((UnitsViewModel) this.receiver).unitStoppedBlinking(unit);
        return Unit.INSTANCE;
    }
}
