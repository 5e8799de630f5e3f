package app.model

/**
 * A row of table home_settings: the home page (a tab name) chosen under one login.
 */
data class HomeSetting(@JvmField val loginId: String, @JvmField val homepage: String)
