/*
 * Immutable value holder for one OkHttp interceptor. Equality compares the interceptors through
 * UiHelpers.areEqual, while hashCode and toString delegate to the interceptor itself.
 */
package app.support;

import okhttp3.Interceptor;

import app.functions.AppUtils;
import app.util.UiHelpers;

public final class FlipperConfig {
   public final Interceptor httpInterceptor;

   public FlipperConfig(Interceptor httpInterceptor) {
      this.httpInterceptor = httpInterceptor;
   }

   @Override
   public String toString() {
      // Produces text such as FlipperConfig(httpInterceptor=...), using the interceptor's own
      // toString.
      return AppUtils.newBuilder("FlipperConfig(httpInterceptor=").append(this.httpInterceptor).append(')').toString();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FlipperConfig)) {
         return false;
      } else {
         FlipperConfig config = (FlipperConfig)other;
         return !UiHelpers.areEqual(this.httpInterceptor, config.httpInterceptor) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return this.httpInterceptor.hashCode();
   }
}
