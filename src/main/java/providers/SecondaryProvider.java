package providers;

/**
 * One of the providers the application installs at start.
 */
public final class SecondaryProvider {
}
