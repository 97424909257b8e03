package boost

/** Boost state once the chosen apps have been handed to gaming mode. */
object BoostCompleted
