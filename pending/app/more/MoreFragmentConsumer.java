package app.more;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.callback.ResultCallback;
import app.extensions.DimenUtils;
import app.support.Optional;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.more.MoreFragment;
import cz.jalvanix.websupervisor4.R;

/**
 * Result callback for MoreFragment. Action 0 receives an optional logo bitmap; any other action
 * receives a URL string, which is opened.
 */
public final class MoreFragmentConsumer implements ResultCallback {

    public final int action;
    public final MoreFragment fragment;

    public MoreFragmentConsumer(MoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (this.action) {
            case 0: {
                Optional logo = (Optional) value;
                // An empty optional falls back to the bundled logo drawable.
                if (logo.value != null) {
                    ImageView logoView = ((MoreScreenLayout) fragment.screenView).logoView;
                    // logoView stays null until the screen layout is built, so a result delivered
                    // earlier fails here.
                    if (logoView == null) {
                        UiHelpers.throwUninitialized("imgLogo");
                        // Reached only if throwUninitialized returns; the branch then still ends
                        // with an exception.
                        throw null;
                    }
                    logoView.setImageBitmap((Bitmap) logo.value);
                } else {
                    ImageView logoView = ((MoreScreenLayout) fragment.screenView).logoView;
                    if (logoView == null) {
                        UiHelpers.throwUninitialized("imgLogo");
                        throw null;
                    }
                    logoView.setImageResource(R.drawable.img_logo_comap);
                }
                return;
            }
            default: {
                String url = (String) value;
                // A null URL is rejected before openUrl is called.
                UiHelpers.requireNonNullParam(url, "url");
                DimenUtils.openUrl(fragment, url);
                return;
            }
        }
    }
}
