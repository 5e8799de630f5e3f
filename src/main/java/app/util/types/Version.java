/*
 * Fixed version value. CURRENT is built by the no-argument constructor with major 1, minor 6,
 * patch 21 and a separate integer code. Ordering, equality and hashing all use code alone, while
 * toString prints only major.minor.patch.
 */
package app.util.types;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable<Version> {
    public static final Version CURRENT;
    public final int code;
    public final int major;
    public final int minor;
    public final int patch;

    static {
        CURRENT = new Version();
    }

    public Version() {
        this.major = 1;
        this.minor = 6;
        this.patch = 21;
        this.code = 67093;
    }

    @Override
    public final int compareTo(Version version) {
        Intrinsics.checkNotNullParameter(version, "other");
        // The sign of the code difference gives the order. Two instances from this constructor
        // carry the same code and so compare as 0.
        return this.code - version.code;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        boolean b = object instanceof Version;
        Version version;
        if (b) {
            version = (Version)object;
        }
        else {
            version = null;
        }
        // Anything that is not a Version, including null, is unequal.
        if (version == null) {
            return false;
        }

        return this.code == version.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
