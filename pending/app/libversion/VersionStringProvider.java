/*
 * Produces a space-separated "name/version" string. Libraries passed to the constructor are
 * formatted once and cached, and describe() appends whatever entries the helper's shared set holds
 * at call time. The helper's target must be a Set of LibraryVersionInfo, as built by its int
 * constructor with a kind other than 2, and describe() locks on that set while wrapping it.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

final public class VersionStringProvider implements VersionStringSource {

    public final String libraries;

    public final ViewOverlayHelper viewOverlayHelper;

    public VersionStringProvider(
            Set<LibraryVersionInfo> libraryVersions,
            ViewOverlayHelper viewOverlayHelper
    ) {
        this.libraries = formatLibraries(libraryVersions);
        this.viewOverlayHelper = viewOverlayHelper;

    }

    /**
     * Example: entries a/1.0 and b/2.1 give "a/1.0 b/2.1". Order follows the set's iterator, and
     * an empty set gives an empty string.
     */
    public static String formatLibraries(Set<LibraryVersionInfo> libraryVersions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersionInfo> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersionInfo library = iterator.next();
            builder.append(library.getLibraryName()).append('/').append(library.getVersion());
            // The separator is written only when another entry follows, so there is no trailing
            // space.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final String describe() {
        Set<LibraryVersionInfo> registered;
        synchronized ((Set<?>) viewOverlayHelper.target) {
            registered = Collections.unmodifiableSet((Set<LibraryVersionInfo>) viewOverlayHelper.target);
        }
        // With nothing registered, the cached string is returned unchanged and no extra space is
        // added.
        if (registered.isEmpty()) {
            return libraries;
        }
        Set<LibraryVersionInfo> current;
        synchronized ((Set<?>) viewOverlayHelper.target) {
            current = Collections.unmodifiableSet((Set<LibraryVersionInfo>) viewOverlayHelper.target);
        }
        // Example: cached "a/1.0" plus a registered x/3 gives "a/1.0 x/3".
        return libraries + ' ' + formatLibraries(current);
    }
}
