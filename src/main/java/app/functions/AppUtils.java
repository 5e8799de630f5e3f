/*
 * Static helpers for the app. Most map 1-based int codes to enum-style names or colour resource
 * ids, and they treat unknown codes in one of two ways: the Name/label readers return the string
 * "null", while the stricter ones run throw null and so raise a NullPointerException. Other
 * helpers build strings with StringBuilder, register Koin instance factories on a module, and turn
 * a zero int into a NullPointerException. The rest give a dispatcher-factory iterator, a GPS-type
 * name parser and an int array of length 11.
 */
package app.functions;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cz.jalvanix.websupervisor4.R;

import android.view.ViewManager;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.internals.AnkoInternals;
import app.util.UiHelpers;
import org.koin.core.definition.BeanDefinition;
import arrays.IntArrays;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;

public final class AppUtils {
    /**
     * Unknown codes, 0 included, give the four-letter string "null" and not a null reference.
     */
    public static String statusName(int value) {
        if (value == 1) return "OK";
        if (value == 2) return "TRANSIENT_ERROR";
        if (value == 3) return "FATAL_ERROR";
        if (value == 4) return "INVALID_PAYLOAD";
        return "null";
    }

    public static String resultName(int value) {
        if (value == 1) return "OK";
        if (value == 2) return "BAD_CONFIG";
        if (value == 3) return "AUTH_ERROR";
        return "null";
    }

    /**
     * Codes outside 1 to 3 raise a NullPointerException through throw null.
     */
    public static String scopeName(int value) {
        if (value == 1) return "Singleton";
        if (value == 2) return "Factory";
        if (value != 3) throw null;
        return "Scoped";
    }

    /**
     * Strict twin of gpsTypeLabel: both map 1 to 5 the same way, but this one throws a
     * NullPointerException for any other code. gpsTypeOrdinal is the reverse mapping.
     */
    public static String gpsTypeName(int value) {
        if (value == 1) return "SiteGroup";
        if (value == 2) return "Static";
        if (value == 3) return "ActualGPS";
        if (value == 4) return "NotActualGPS";
        if (value != 5) throw null;
        return "NoCommAirgate";
    }

    public static String gpsTypeLabel(int value) {
        if (value == 1) return "SiteGroup";
        if (value == 2) return "Static";
        if (value == 3) return "ActualGPS";
        if (value == 4) return "NotActualGPS";
        if (value == 5) return "NoCommAirgate";
        return "null";
    }

    public static String timeStandardName(int value) {
        if (value == 1) return "UTC";
        if (value == 2) return "WALL";
        if (value == 3) return "STANDARD";
        return "null";
    }

    /**
     * States run 1 to 11, and the two colour helpers below take the same codes; for example, 4
     * gives "ActiveProtectionLevel2", a red fill and white contrast.
     */
    public static String stateName(int value) {
        if (value == 1) return "ActiveEcu";
        if (value == 2) return "InactiveEcu";
        if (value == 3) return "ActiveProtectionLevel1";
        if (value == 4) return "ActiveProtectionLevel2";
        if (value == 5) return "ActiveProtectionLevel3";
        if (value == 6) return "InactiveProtectionLevel1";
        if (value == 7) return "InactiveProtectionLevel2";
        if (value == 8) return "InactiveProtectionLevel3";
        if (value == 9) return "Confirmed";
        if (value == 10) return "ActiveUnconfirmed";
        if (value != 11) throw null;
        return "InactiveUnconfirmed";
    }

    /**
     * Codes 6 to 8 return -1 rather than a resource id, so callers must check for it before
     * resolving a colour; their contrast colours below are still real ids.
     */
    public static int stateToColorResId(int value) {
        if (value == 1) return R.color.blue;
        if (value == 2) return R.color.white;
        if (value == 3) return R.color.yellow;
        if (value == 4) return R.color.red;
        if (value == 5) return R.color.black;
        if (value == 6) return -1;
        if (value == 7) return -1;
        if (value == 8) return -1;
        if (value == 9) return R.color.orange;
        if (value == 10) return R.color.red;
        if (value != 11) throw null;
        return R.color.white;
    }

    public static int stateToContrastColorResId(int value) {
        if (value == 1) return R.color.white;
        if (value == 2) return R.color.blue;
        if (value == 3) return R.color.black;
        if (value == 4) return R.color.white;
        if (value == 5) return R.color.white;
        if (value == 6) return R.color.yellow;
        if (value == 7) return R.color.red;
        if (value == 8) return R.color.black;
        if (value == 9) return R.color.black;
        if (value == 10) return R.color.black;
        if (value != 11) throw null;
        return R.color.black;
    }

    // Accepts only the values 1 to 4 and returns them unchanged.
    public static int validateOrdinal(int value) {
        if (value == 1) return 1;
        if (value == 2) return 2;
        if (value == 3) return 3;
        // Any other value, 0 included, raises a NullPointerException.
        if (value != 4) throw null;
        return 4;
    }

    /**
     * Gets the Context behind the view through Anko and checks it with UiHelpers, using label to
     * name it, before the action runs; then it returns whatever the action returns.
     */
    public static Object invokeWithContext(ViewManager view, String label, Function1 action) {
        Context context = AnkoInternals.getContext(view);
        UiHelpers.requireNonNullArg(context, label);
        return action.invoke(context);
    }

    public static String concatInt(String prefix, int value) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        // The fragment is written through its toString, or as "null" when it is null.
        sb.append(fragment);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat2(String left, String right) {
        StringBuilder sb = new StringBuilder();
        sb.append(left);
        sb.append(right);
        return sb.toString();
    }

    /**
     * Computes base + (start - end) * t; for example start 10, end 4, t 0.5, base 1 gives 1 + 6 *
     * 0.5 = 4.
     */
    public static float lerp(float start, float end, float t, float base) {
        return base + ((start - end) * t);
    }

    public static String concatTagged(String label, Object tagged) {
        StringBuilder sb = new StringBuilder();
        sb.append(label);
        sb.append(tagged);
        return sb.toString();
    }

    /**
     * Changes the caller's builder and returns all of its text, not only the two parts just added;
     * "x" plus "a", "b" gives "xab".
     */
    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The boolean is written as "true" or "false"; a builder holding "x" with true and ',' returns
     * "xtrue,".
     */
    public static String appendBoolChar(StringBuilder sb, boolean flag, char separator) {
        sb.append(flag);
        sb.append(separator);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String label) {
        StringBuilder sb = new StringBuilder();
        sb.append(label);
        return sb;
    }

    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /**
     * The HashMap copy keeps later changes to source from showing through, and the wrapper rejects
     * writes; a null source makes the HashMap constructor throw a NullPointerException.
     */
    public static Map unmodifiableCopy(HashMap source) {
        return Collections.unmodifiableMap(new HashMap(source));
    }

    /**
     * A SingleInstanceFactory keeps one instance for the whole definition; indexPrimaryType
     * registers it in the module under the definition's primary type before it is returned.
     */
    public static SingleInstanceFactory buildWith(BeanDefinition options, Module configurer) {
        SingleInstanceFactory builder = new SingleInstanceFactory(options);
        configurer.indexPrimaryType(builder);
        return builder;
    }

    /**
     * Same wiring as buildWith, but a FactoryInstanceFactory makes a new instance on each request.
     */
    public static FactoryInstanceFactory declare(BeanDefinition options, Module configurer) {
        FactoryInstanceFactory builder = new FactoryInstanceFactory(options);
        configurer.indexPrimaryType(builder);
        return builder;
    }

    /**
     * A value of 0 is read as null; for name "id" the message becomes "id must not be null".
     */
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            String message = concat2(name, " must not be null");
            throw new NullPointerException(message);
        }
    }

    /**
     * For name "a" (hashCode 97), salt 1 and factor 31 the result is (97 + 1) * 31 = 3038; large
     * values wrap around in int arithmetic.
     */
    public static int hashMix(String name, int salt, int factor) {
        return (name.hashCode() + salt) * factor;
    }

    public static void checkNotNullLogged(int value, String name) {
        if (value == 0) {
            String message = UiHelpers.nullParamMessage(name);
            NullPointerException thrown = new NullPointerException(message);
            // The stack trace is trimmed by UiHelpers, with its own class name passed in, before
            // the throw.
            UiHelpers.trimStackTrace(thrown, UiHelpers.class.getName());
            throw thrown;
        }
    }

    // Fixed provider list used in place of a service lookup.
    public static Iterator loadServices() {
        try {
            List providers = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()});
            return providers.iterator();
        } catch (Throwable error) {
            String message = error.getMessage();
            throw new ServiceConfigurationError(message, error);
        }
    }

    /**
     * Reverse of gpsTypeName: the match is exact and case-sensitive, a null name gives a
     * NullPointerException with the message "Name is null", and an unknown name gives an
     * IllegalArgumentException that carries the name.
     */
    public static int gpsTypeOrdinal(String value) {
        Objects.requireNonNull(value, "Name is null");
        if (value.equals("SiteGroup")) return 1;
        if (value.equals("Static")) return 2;
        if (value.equals("ActualGPS")) return 3;
        if (value.equals("NotActualGPS")) return 4;
        if (!value.equals("NoCommAirgate")) {
            throw new IllegalArgumentException("No enum constant cz.jalvanix.websupervisor.model.repository.GPSType."
                    .concat(value));
        }
        return 5;
    }

    public static int[] createIntArray() {
        // The length 11 is the same as the number of state codes that stateName accepts.
        return IntArrays.ordinals(11);
    }
}
