package app.home;

import android.graphics.Bitmap;

import app.support.Optional;

/**
 * The customer branding: colours loaded from the server and the stored logo.
 */
public interface BrandingRepository {
    io.reactivex.Completable refreshColors();

    io.reactivex.Observable<Optional<Bitmap>> getLogo();
}
