package app.account

/**
 * The account's display flags: the no-communication status in the dashboard and the service
 * times 1 to 4 and SD. They are stored in the preferences under the keys read by
 * UserRepositoryImpl.getAccountSettings.
 */
data class AccountSettings(
    @JvmField val noComm: Boolean,
    @JvmField val showSt1: Boolean,
    @JvmField val showSt2: Boolean,
    @JvmField val showSt3: Boolean,
    @JvmField val showSt4: Boolean,
    @JvmField val showStSd: Boolean
)
