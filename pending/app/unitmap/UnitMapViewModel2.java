package app.unitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.home.UnitViewModel;
import app.home.UserSession;

/**
 * Holds the unit view model and the user session used when building the screen state.
 */
public final class UnitMapViewModel2 extends ViewModel {
	public final UnitViewModel unitMapRepository;
	/**
	 * ScreenStateCombiner checks isLiteAccount on this every time it combines a pair.
	 */
	public final UserSession userRepository;

	public UnitMapViewModel2(@NonNull UnitViewModel unitMapRepository,
			@NonNull UserSession userRepository) {
		super();
		this.unitMapRepository = unitMapRepository;
		this.userRepository = userRepository;
	}
}
