package app.model

/**
 * A row of table notification_settings: whether push notifications are on for one login.
 */
data class NotificationSetting(@JvmField val loginId: String, @JvmField val enabled: Boolean)
