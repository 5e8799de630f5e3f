/*
 * RxJava BiFunction that turns unit settings (first argument) and a unit (second) into a
 * ScreenState. It picks the items state from the unit's device type and from whether the user has
 * a lite account.
 */
package app.unitmap;

import io.reactivex.functions.BiFunction;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.DeviceType;

import app.model.ApiItem;

@SuppressWarnings("WeakerAccess") public final class ScreenStateCombiner<T1, T2, R>
	implements BiFunction {

	public final UnitMapViewModel2 viewModel;

	public ScreenStateCombiner(UnitMapViewModel2 viewModel) {
		this.viewModel = viewModel;
	}

	@Override public final Object apply(Object t, Object u) {
		ComapUnit unit = (ComapUnit)u;
		ApiItem unitSettings = (ApiItem)t;
		UnitMapViewModel2 viewModel = this.viewModel;
		DeviceType deviceType = unit.getDescription()
				.getDeviceType();
		// The static check comes first: a static unit on a lite account still gets STATIC_UNIT.
		// Otherwise a lite account gets LITE_ACCOUNT and every other case gets ALL_GOOD.
		UnitItemsState itemsState = deviceType == DeviceType.Static
				? UnitItemsState.STATIC_UNIT : (viewModel.userRepository.isLiteAccount()
				? UnitItemsState.LITE_ACCOUNT : UnitItemsState.ALL_GOOD);
		ScreenState screenState = new ScreenState(unitSettings, itemsState);
		return screenState;
	}
}
