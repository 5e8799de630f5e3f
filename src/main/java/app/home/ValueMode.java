package app.home;

/**
 * Specifies which mode will be used for loading values.
 */
public enum ValueMode {
    VALUES,

    FULL
}
