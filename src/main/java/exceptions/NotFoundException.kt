package exceptions

/**
 * The server answered 404 to a login.
 */
class NotFoundException : Exception()
