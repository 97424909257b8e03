package app.boost.ui

/** Boost state with no boost under way: the selection dialog is hidden. */
object HiddenStatus
