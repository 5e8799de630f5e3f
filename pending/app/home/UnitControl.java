package app.home;

import app.control.ControlModel;
import app.control.ControlState;
import app.model.Resource;

import java.util.List;

/**
 * Commands one unit and exposes its control state and the current user's per-action control
 * permissions.
 */
public interface UnitControl {
    v8.b_2 controlMcb();

    v8.o_2<Resource<ControlModel>> observeState();

    v8.w_2<List<ControlPermission>> getControlPermissions();

    v8.b_2 stop();

    v8.b_2 setStringValue(String value);

    v8.b_2 setNumericValue(ControlState state);

    v8.b_2 controlGcb();

    v8.b_2 start();

    void refresh();
}
