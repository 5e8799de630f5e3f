/*
 * Small holder whose single target field takes a different shape for each constructor: a HashSet
 * or a five-slot ArrayList chosen by an int, a ViewGroup's overlay, or a HeldValue. Code using an
 * instance must know which constructor built it, because VersionStringProvider casts the target to
 * a Set and removeFromOverlay casts it to an overlay. It also finds a Lifecycle for a Context.
 */
package app.libversion;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashSet;

import value.HeldValue;

public final class ViewOverlayHelper {

    public static volatile ViewOverlayHelper instance;

    // Holds a set, a list, a view group overlay or a wrapped value, depending on the constructor used.
    public Object target;

    public ViewOverlayHelper() {
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until one is a LifecycleOwner, and
     * returns null when the chain ends without finding one.
     */
    public final Lifecycle getLifecycle(Context context) {
        if (context instanceof LifecycleOwner) {
            return ((LifecycleOwner) context).getLifecycle();
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            return getLifecycle(baseContext);
        }
        return null;
    }

    public ViewOverlayHelper(int kind) {
        // Any kind other than 2 yields a HashSet; 2 yields an ArrayList with initial capacity 5.
        if (kind != 2) {
            target = new HashSet<>();
            return;
        }
        target = new ArrayList<>(5);
    }

    public ViewOverlayHelper(ViewGroup group) {
        target = group.getOverlay();
    }

    public ViewOverlayHelper(HeldValue target) {
        this.target = target;
    }

    public final void removeFromOverlay(View target) {
        ((ViewGroupOverlay) this.target).remove(target);
    }
}
