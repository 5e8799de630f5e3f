/*
 * Holds notification constants: a timeout of five minutes (300000 ms), a placeholder value, and
 * the key names used for the message and the title.
 */
package app.common;

import java.util.concurrent.TimeUnit;

public final class NotificationConstants {
   public static final long timeoutMillis;
   public static final String emptyValue = "###";
   public static final String messageKey = "message";
   public static final String titleKey = "title";
   public static final NotificationConstants instance;

   static {
      instance = null;
      timeoutMillis = TimeUnit.MINUTES.toMillis((long)5);
   }
}
