/*
 * Click handler for the About screen, where the integer kind picks the action: kind 0 shows a new
 * legal notices screen through the fragment's activity, and any other kind opens the privacy
 * policy page through DimenUtils.openUrl.
 */
package app.screens2;

import android.view.View;

import cz.jalvanix.websupervisor.screens.about.AboutFragment;
import cz.jalvanix.websupervisor.screens.about.legalnotices.LegalNoticesFragment;
import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;

import app.extensions.DimenUtils;

public final class AboutFragmentClickListener implements View.OnClickListener {
	public final AboutFragment fragment;
	public final int kind;

	public AboutFragmentClickListener(AboutFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		// kind selects which of the fragment's actions this listener runs
		switch (this.kind) {
			case 0: {
				BaseFragment baseFragment = this.fragment;
				FragmentActivity activity = baseFragment.getFragmentActivity();
				// The fragment may have no activity, for example when it is detached, and then the
				// click does nothing.
				if (activity != null) {
					activity.showFragment(new LegalNoticesFragment());
				}
				break;
			}
			default:
				DimenUtils.openUrl(fragment,
						"https://app.example/mobile-app-privacy/mobile%20app%20-%20privacy_policy.html");
		}
	}
}
