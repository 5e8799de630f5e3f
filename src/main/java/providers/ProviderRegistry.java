package providers;

/**
 * Holds the base provider; the application sets it at start.
 */
public final class ProviderRegistry {
    public static BaseProvider baseProvider;
}
