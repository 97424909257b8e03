package boost

/** Gaming state after a boost: the boost button reads OPTIMIZED. */
object OptimizedStatus
