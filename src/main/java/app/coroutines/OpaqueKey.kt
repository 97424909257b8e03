/*
 * Wraps one string so that keys compare and hash by its content.
 */
package app.coroutines

data class OpaqueKey(val key: String)
