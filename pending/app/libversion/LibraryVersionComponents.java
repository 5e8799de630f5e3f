/*
 * Static helpers that register a LibraryVersionInfo component in two ways: with a version known up
 * front, through a ConstantFactory, or with a version read later from the Context. Only the second
 * way declares a Context dependency.
 */
package app.libversion;

import android.content.Context;

import components.Component;
import components.ConstantFactory;
import components.Dependency;

public final class LibraryVersionComponents {

    public interface VersionNameExtractor<T> {
        String extract(T from);
    }

    public static Component<?> createVersionComponent(String libraryName, String version) {
        // Built eagerly, so a null name or version throws here rather than when the component is
        // resolved.
        final LibraryVersion versionInfo = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(versionInfo);
        return builder.build();
    }

    public static Component<?> createExtractedComponent(String libraryName, VersionNameExtractor<Context> extractor) {
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        // LibraryVersionComponent reads the Context from the container, so the dependency is
        // declared here alongside that factory.
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionComponent(libraryName, extractor);
        return builder.build();
    }
}
