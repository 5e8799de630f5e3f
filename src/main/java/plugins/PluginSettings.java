/*
 * Static holders for a registry and one instance of each provider type; the class cannot be
 * instantiated, and each field is null until it is assigned.
 */
package plugins;

import providers.BaseProvider;
import providers.CustomProvider;
import providers.ExtendedProvider;
import providers.PrimaryProvider;
import providers.ProviderRegistry;
import providers.SecondaryProvider;

/**
 * The providers the application installs once at start.
 */
public final class PluginSettings {
    public static ProviderRegistry registry;
    public static BaseProvider baseProvider;
    public static PrimaryProvider primaryProvider;
    public static SecondaryProvider secondaryProvider;
    public static ExtendedProvider extendedProvider;
    public static CustomProvider customProvider;

    private PluginSettings() {
    }
}
