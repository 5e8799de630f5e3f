/*
 * Defers turning text into a String until a Context is available: callers hold a Raw or a Resource
 * and call resolve with a Context. Raw returns its text as it is. Resource looks up a string
 * resource and formats it with the stored arguments. Only Raw defines value equality; two Resource
 * objects compare by identity.
 */
package app.support;

import android.content.Context;

import java.util.Arrays;

import app.functions.AppUtils;
import app.util.UiHelpers;

/**
 * Text given either directly or as a string resource with format arguments.
 */
public abstract class TextSource {
  public TextSource() {
  }

  public abstract String resolve(Context context);

  public static final class Raw extends TextSource {
      public final String text;
      public Raw(String str) {
          this.text = str;
          // The null check runs after the assignment, so a null text still makes the constructor
          // fail.
          UiHelpers.requireNonNullParam(str, "text");
      }

      @Override
      public String toString() {
          return AppUtils.newBuilder("Raw(text=").append(this.text).append(')').toString();
      }

      @Override
      public String resolve(Context context) {
          UiHelpers.requireNonNullParam(context, "context");
          return this.text;
      }

      @Override
      public boolean equals(Object other) {
          if (this == other) {
             return true;
          } else if (!(other instanceof Raw)) {
             return false;
          } else {
             Raw raw = (Raw)other;
             return !UiHelpers.areEqual(this.text, raw.text) ? false : true;
          }
      }

      @Override
      public int hashCode() {
          return this.text.hashCode();
      }
   }

   public static final class Resource extends TextSource {
      public final int resId;
      public final Object[] args;

      public Resource(int resId, Object... args) {
         this.resId = resId;
         this.args = args;
      }

      @Override
      public String resolve(Context context) {
         UiHelpers.requireNonNullParam(context, "context");
         int resourceId = this.resId;
         Object[] formatArgs = this.args;
         // The arguments are passed as a copied varargs array. For a resource "%1$d units" with
         // args {3}, the result is "3 units".
         String string = context.getString(resourceId, Arrays.copyOf(formatArgs, formatArgs.length));
         UiHelpers.requireNotNullMessage(string, "context.getString(resourceId, *args)");
         return string;
      }
   }
}
