/*
 * View model for the About screen that only holds the UserRepository it is given.
 */
package app.screens2;

import androidx.lifecycle.ViewModel;

import app.home.UserRepository;

public final class AboutViewModel extends ViewModel {
	public final UserRepository userRepository;

	public AboutViewModel(UserRepository userRepository) {
		super();
		this.userRepository = userRepository;
	}
}
