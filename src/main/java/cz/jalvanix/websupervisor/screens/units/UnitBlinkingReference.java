/*
 * Lets the list adapter report, through a plain one-argument function, that a unit's icon has
 * stopped blinking. Each call is forwarded to the UnitsViewModel bound as the receiver.
 */
package cz.jalvanix.websupervisor.screens.units;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.home.UnitWithMainValueAndState;
import kotlin.Unit;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel;

// Bound reference to UnitsViewModel.unitStoppedBlinking.
public final class UnitBlinkingReference extends FunctionReferenceImpl implements Function1 {
    public UnitBlinkingReference(Object receiver) {
        // Arity 1; the name and JVM signature describe the target for reflection and equality,
        // while invoke below makes the call directly.
        super(1, receiver, UnitsViewModel.class, "unitStoppedBlinking",
                "unitStoppedBlinking(Lapp/home/UnitWithMainValueAndState;)V", 0);
    }

    @Override
    public final Object invoke(Object value) {
        // A value of any other type fails this cast before the view model is reached.
        UnitWithMainValueAndState unit = (UnitWithMainValueAndState) value;
        UiHelpers.requireNonNullParam(unit, "p0");
        ((UnitsViewModel) this.receiver).unitStoppedBlinking(unit);
        return Unit.INSTANCE;
    }
}
