/*
 * Factory that builds a LibraryVersion when the container instantiates the component, taking the
 * version string from the Android Context through the supplied extractor rather than from a fixed
 * value.
 */
package app.libversion;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ScopedComponentContainer;

public final class LibraryVersionComponent implements ComponentFactory {

    public final String libraryName;
    public final LibraryVersionComponents.VersionNameExtractor<Context> extractor;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionNameExtractor<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    @Override
    public final Object instantiate(ComponentContainer container) {
        // The container is cast to ScopedComponentContainer to look up the Context. The
        // extractor's result becomes the version, so a null return fails LibraryVersion's non-null
        // check.
        LibraryVersionInfo libraryVersion = new LibraryVersion(
                libraryName,
                extractor.extract((Context) ((ScopedComponentContainer) container).get(Context.class))
        );
        return libraryVersion;
    }
}
