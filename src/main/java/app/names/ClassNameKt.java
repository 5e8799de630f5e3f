/*
 * Caches each KClass's Java class name in a shared concurrent map, so repeated lookups for the
 * same class skip the conversion.
 */
package app.names;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

public final class ClassNameKt {
    public static final ConcurrentHashMap classNameCache = new ConcurrentHashMap();

    public static final String getClassName(KClass<?> kClass) {
        String qualifiedClassName = (String) classNameCache.get(kClass);
        if (qualifiedClassName == null) {
            // On a miss the KClass is cast to ClassBasedDeclarationContainer, which throws
            // ClassCastException for any other KClass.
            qualifiedClassName = ((ClassBasedDeclarationContainer) kClass).getJClass().getName();
            classNameCache.put(kClass, qualifiedClassName);
        }
        return qualifiedClassName;
    }
}
