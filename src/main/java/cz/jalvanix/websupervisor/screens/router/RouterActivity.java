/*
 * Entry activity that sends the user to SyncActivity when the repository reports a login and to
 * LoginActivity otherwise. It copies the incoming extras and action onto the new intent and then
 * finishes itself, so it never stays on screen.
 */
package cz.jalvanix.websupervisor.screens.router;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.home.UserRepository;

import cz.jalvanix.websupervisor.screens.login.LoginActivity;
import cz.jalvanix.websupervisor.screens.sync.SyncActivity;

import kotlin.LazyKt;

public final class RouterActivity extends AppCompatActivity {
	/**
	 * The repository is looked up from Koin only on the first getValue, which here happens in
	 * onCreate.
	 */
	public final kotlin.Lazy userRepository = LazyKt.lazy(new UserRepositoryProvider(this));

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserRepository session = (UserRepository) this.userRepository.getValue();
		Class target = session.isLoggedIn() ? SyncActivity.class : LoginActivity.class;
		Intent intent = new Intent(this, target);
		Bundle extras = getIntent().getExtras();
		// Missing extras become an empty Bundle, so putExtras always gets one. The flags are
		// replaced as a whole rather than added to.
		Intent routed = intent
				.putExtras(extras == null ? new Bundle() : extras)
				.setFlags(268468224)
				.setAction(getIntent().getAction());
		startActivity(routed);
		// Finishing right after startActivity removes the router from the back stack, so Back does
		// not return to it.
		finish();
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void overridePendingTransition(int i, int i1) {
		super.overridePendingTransition(0, 0);
	}
}
