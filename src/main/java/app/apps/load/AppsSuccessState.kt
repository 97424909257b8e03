/*
 * Success result holding the app list that the screen draws as rows.
 */
package app.apps.load

import com.cyravia.app.data.model.AppInfo

data class Success(val apps: List<AppInfo>) : AppsResult()
