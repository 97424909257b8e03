/*
 * Loading carries no data, so it is one shared object.
 */
package app.apps.load

/**
 * The Apps tab's list state: Loading while a scan runs, then Success with the apps.
 */
sealed class AppsResult

object Loading : AppsResult()
