/*
 * There are three alert levels, declared from the most severe, CRITICAL, to SUCCESS.
 */
package app.correlation

/** The constant name is shown verbatim as the card's badge. */
enum class Severity {
    CRITICAL,
    WARNING,
    SUCCESS
}
