package app.screens2;

import androidx.lifecycle.ViewModel;

import app.home.UserSession;

/**
 * Holds only the user session it is given and adds no state.
 */
public final class AboutViewModel extends ViewModel {
	public final UserSession userRepository;

	public AboutViewModel(UserSession userRepository) {
		super();
		this.userRepository = userRepository;
	}
}
