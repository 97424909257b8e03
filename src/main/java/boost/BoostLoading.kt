package boost

/** Boost state while the candidate apps are being loaded. */
object BoostLoading
