/*
 * Immutable wrapper around one possibly null item. Equality compares the items through
 * UiHelpers.areEqual, and toString reads like Optional(item=...).
 */
package app.support;

import app.functions.AppUtils;
import app.util.UiHelpers;

public final class Optional<T> {
   public final T item;

   @Override
   public String toString() {
      return AppUtils.newBuilder("Optional(item=").append(this.item).append(')').toString();
   }

   public Optional(T item) {
      this.item = item;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Optional)) {
         return false;
      } else {
         Optional optional = (Optional)other;
         return !UiHelpers.areEqual(this.item, optional.item) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // A null item hashes to 0; otherwise the item's own hash is used.
      return this.item == null ? 0 : this.item.hashCode();
   }
}
