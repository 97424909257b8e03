package boost

import com.cyravia.app.data.model.AppInfo

/** Boost state once the candidate apps are loaded: the selection dialog lists [apps]. */
data class BoostReady(val apps: List<AppInfo>)
