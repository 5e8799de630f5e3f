package app.rights

/**
 * The kind of a user right; id is the value stored in table user_right.
 */
sealed class RightKind(@JvmField val id: String) {
    object Dashboard : RightKind("dashboard")

    object MobileApp : RightKind("mobile_app")

    class Other(id: String) : RightKind(id)
}
