/*
 * Reports the current language and supplies a Context localized to a given language.
 */
package app.support;

import android.content.Context;

public interface LocaleProvider {
   String currentLanguage();

   Context contextFor(String language);
}
