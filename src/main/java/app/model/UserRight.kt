package app.model

/**
 * A row of table user_right: one right of the signed-in user, by its id, and whether it is granted.
 */
data class UserRight(@JvmField val right: String, @JvmField val enabled: Boolean)
