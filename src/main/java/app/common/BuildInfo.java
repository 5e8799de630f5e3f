/*
 * Exposes the build time as a fixed epoch-millisecond Date constant.
 */
package app.common;

import java.util.Date;

public final class BuildInfo {
   public static final Date buildDate = new Date(1662124458530L);
}
