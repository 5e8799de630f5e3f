package app.errors

/**
 * Thrown when the sign-in client is used before it was created.
 */
class ClientNotInitializedException : IllegalStateException("The sign-in client is not initialized")
