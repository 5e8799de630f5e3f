package app.domain

import app.rights.RightKind

/**
 * One right of the signed-in user and whether it is granted.
 */
data class UserRightItem(@JvmField val value: Boolean, @JvmField val right: RightKind)
