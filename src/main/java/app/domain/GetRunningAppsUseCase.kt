/*
 * Passes forceRefresh straight to the scanner's scan extension; nothing is cached, filtered or
 * sorted here.
 */
package app.domain

import app.apps.load.scan
import app.license.AppScanner
import com.cyravia.app.data.model.AppInfo

/**
 * The app list for the Apps tab and the boost selection, straight from the scanner.
 */
class GetRunningAppsUseCase(val repository: AppScanner) {
    suspend operator fun invoke(forceRefresh: Boolean): List<AppInfo> = repository.scan(forceRefresh)
}
