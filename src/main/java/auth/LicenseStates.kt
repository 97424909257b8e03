package auth

/** The key form: the key typed so far and the message to show under it, if any. */
data class LicenseInputState(val key: String, val error: String?)

/** A key is being checked with the licence server. */
object LicenseChecking

/** The server accepted the key. */
object LicenseVerified
