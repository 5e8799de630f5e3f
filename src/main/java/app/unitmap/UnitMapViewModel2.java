/*
 * Lifecycle ViewModel that holds the unit and user repositories. The combiner reads the user
 * repository, and the unit repository is disposed when the ViewModel is cleared.
 */
package app.unitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.home.UnitViewModel;
import app.home.UserRepository;

public final class UnitMapViewModel2 extends ViewModel {
	public final UnitViewModel unitMapRepository;
	public final UserRepository userRepository;

	public UnitMapViewModel2(@NonNull UnitViewModel unitMapRepository,
			@NonNull UserRepository userRepository) {
		super();
		this.unitMapRepository = unitMapRepository;
		this.userRepository = userRepository;
	}

	@Override
	protected void onCleared() {
		// Disposed before super.onCleared, so it is released while the ViewModel is torn down.
		unitMapRepository.dispose();
		super.onCleared();
	}
}
