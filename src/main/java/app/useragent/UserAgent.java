/*
 * Builds a user-agent string once per process from the app label, version name, package name,
 * version code, Android release and device model. It keeps that string in a lazily created shared
 * instance. stripDiacritics prefixes the string to a message and removes combining accent marks
 * from the result.
 */
package app.useragent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserAgent {
    public static UserAgent instance;

    /**
     * The one instance, built from the application context on first use.
     */
    public static synchronized UserAgent getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the cached instance does not keep a reference to
            // whatever context was passed in.
            instance = new UserAgent(context.getApplicationContext());
        }
        return instance;
    }

    public final String userAgent;

    public UserAgent(Context context) {
        Locale locale = Locale.US;
        Object[] os = new Object[6];
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        String appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        int versionCode = 0;
        os[0] = appName;
        // If a package lookup fails, the name stays "Unknown" and the code stays 0.
        String versionName = "Unknown";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        os[1] = versionName;
        os[2] = context.getPackageName();
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        os[3] = versionCode;
        os[4] = Build.VERSION.RELEASE;
        os[5] = Build.MODEL;
        // Locale.US keeps the %d digits ASCII. The result looks like "Name/1.0 (pkg; build:5;
        // Android 11; Model:X)".
        userAgent = String.format(locale, "%s/%s (%s; build:%d; Android %s; Model:%s)", os);
    }

    public final String stripDiacritics(String message) {
        String formatted = String.format("%s %s", userAgent, message);
        String decomposed = Normalizer.normalize(formatted, Normalizer.Form.NFD);
        String regex = "\\p{InCombiningDiacriticalMarks}+";
        Pattern nonLatinMatcher = Pattern.compile(regex);
        Matcher matcher = nonLatinMatcher.matcher(decomposed);
        // NFD splits a letter such as "é" into "e" plus a combining mark, and the pattern then
        // removes the mark, leaving "e".
        return matcher.replaceAll("");
    }
}
