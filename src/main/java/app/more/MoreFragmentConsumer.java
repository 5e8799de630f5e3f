/*
 * Receives values for the More fragment, with the action code deciding how each value is read.
 * Action 0 treats the value as an Optional logo: a present bitmap is shown, and an empty one falls
 * back to the bundled drawable. Any other code treats the value as a URL string and opens it
 * through DimenUtils.openUrl.
 */
package app.more;

import android.graphics.Bitmap;
import android.widget.ImageView;

import io.reactivex.functions.Consumer;
import app.extensions.DimenUtils;
import app.support.Optional;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.more.MoreFragment;
import cz.jalvanix.websupervisor4.R;

public final class MoreFragmentConsumer implements Consumer {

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
                // An empty Optional (null item) means no branded logo, so the fixed resource is
                // shown instead of clearing the image.
                if (logo.item != null) {
                    ImageView logoView = ((MoreScreenLayout) fragment.layout).logoView;
                    // logoView stays null until MoreScreenLayout.createView has run, so a logo
                    // delivered earlier fails here with an error naming imgLogo.
                    if (logoView == null) {
                        UiHelpers.throwNotInitialized("imgLogo");
                        throw null;
                    }
                    logoView.setImageBitmap((Bitmap) logo.item);
                } else {
                    ImageView logoView = ((MoreScreenLayout) fragment.layout).logoView;
                    if (logoView == null) {
                        UiHelpers.throwNotInitialized("imgLogo");
                        throw null;
                    }
                    logoView.setImageResource(R.drawable.img_logo_comap);
                }
                return;
            }
            default: {
                // The cast fails for a non-String value, and a null URL is rejected by the check
                // below before anything is opened.
                String url = (String) value;
                UiHelpers.requireNonNullParam(url, "url");
                DimenUtils.openUrl(fragment, url);
                return;
            }
        }
    }
}
