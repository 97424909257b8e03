package h0

/**
 * Inline value class that wraps the Composer without a separate wrapper object in most uses.
 */
@JvmInline
value class SkippableUpdater<T> constructor(val composer: Composer)
