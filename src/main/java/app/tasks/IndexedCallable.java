package app.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.home.ColorSettings;
import app.support.Optional;

/**
 * The source of the branding logo (kind 2, owner ColorSettings): the stored base64 image decoded
 * to a bitmap, or an empty Optional when no logo is stored.
 */
public final class IndexedCallable implements java.util.concurrent.Callable<Optional<Bitmap>> {
    public final Object owner;
    public final int kind;

    public IndexedCallable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Optional<Bitmap> call() {
        String encodedString = ((ColorSettings) this.owner).sharedPreferences.getString("imageBase64", null);
        if (encodedString == null) {
            return new Optional<>(null);
        }
        byte[] decodedString = Base64.decode(encodedString, Base64.DEFAULT);
        return new Optional<>(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
    }
}
