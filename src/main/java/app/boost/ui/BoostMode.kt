/*
 * There are four stages, each a stateless singleton, so a stage can be matched with is and used as
 * an effect key.
 */
package app.boost.ui

/**
 * Stage of the boost progress overlay: each stage drives its own progress run and message.
 */
sealed class BoostMode {
    object Analyzing : BoostMode()
    object Optimizing : BoostMode()
    object Awaiting : BoostMode()
    object Complete : BoostMode()
}
