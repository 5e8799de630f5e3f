/*
 * Declares the reactive operations on one unit's controls: commands and value writes return
 * Completables, permissions arrive as one Single list, state is an Observable of Resource-wrapped
 * ControlModel, and refresh returns nothing.
 */
package app.home;

import app.control.ControlModel;
import app.control.ControlState;
import app.model.Resource;

import java.util.List;

public interface UnitControl {
    io.reactivex.Completable controlMcb();

    io.reactivex.Observable<Resource<ControlModel>> observeState();

    io.reactivex.Single<List<ControlPermission>> getControlPermissions();

    io.reactivex.Completable stop();

    io.reactivex.Completable setStringValue(String value);

    io.reactivex.Completable sendCommand(String valueGuid, String command);

    io.reactivex.Completable setNumericValue(ControlState state);

    io.reactivex.Completable controlGcb();

    io.reactivex.Completable start();

    void refresh();
}
