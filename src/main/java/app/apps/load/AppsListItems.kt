/*
 * Builds the Apps tab's lazy list and the composable for one app row. The bridge card works out
 * one of four states from the binder ping, the suspender's readiness and the bridge switch. It
 * tests them in that order, so an unreachable Shizuku outranks a missing permission, and a missing
 * permission outranks the switch. The card's switch and rescan callbacks go straight to the view
 * model. The header and the rows both read the same Success list, so the count in the title always
 * matches the rows drawn.
 */
package app.apps.load

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.List
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.shizuku.ShizukuSuspender
import app.ui.compose.AppScreens
import app.ui.health.AppListContent
import com.cyravia.app.data.model.AppInfo
import com.cyravia.app.ui.screens.apps.AppsViewModel
import rikka.shizuku.Shizuku
import theme.AppColors
import theme.IconTint

/**
 * The Apps list: the Shizuku Shell Bridge card, a header, then one row per app keyed by its
 * package name. bridgeState is the bridge switch (on while enabled and Shizuku is ready).
 */
fun LazyListScope.appsListItems(
    result: Success,
    viewModel: AppsViewModel,
    bridgeState: State<*>,
    context: Context,
    onAppClick: (AppInfo) -> Unit,
) {
    item(key = "shizuku_bridge_card") {
        // Read at composition: any new list result or bridge change redraws the card.
        val available = runCatching { Shizuku.pingBinder() }.getOrDefault(false)
        val active = ShizukuSuspender.isShizukuReady()
        // The state is star-projected, so only a value equal to true counts as on; null or any
        // other value reads as off.
        val bridgeOn = bridgeState.value == true
        // The three whens test their conditions in the same order, so colour, summary and text
        // always describe one state. For example, Shizuku running without access gives GradeMid,
        // "Permission required" and the grant message, whatever the switch says.
        val accentColor = when {
            !available -> AppColors.Error
            !active -> AppColors.GradeMid
            bridgeOn -> AppColors.GradeHigh
            else -> AppColors.TextSecondary
        }
        val summary = when {
            !available -> "Unavailable"
            !active -> "Permission required"
            bridgeOn -> "Active"
            else -> "Off"
        }
        val statusText = when {
            !available -> "Shizuku is not running. Start it to read app memory through the shell and to suspend apps."
            !active -> "Shizuku is running. Grant access to use the shell bridge."
            bridgeOn -> "Memory is read through the shell; boost can force-stop and suspend apps."
            else -> "The bridge is off: memory comes from process stats and no app is suspended."
        }
        // The switch callback forwards the new switch value to setBridgeEnabled, and the rescan
        // callback passes true to loadApps.
        AppScreens.AnimatedCard(
            content = shizukuCardLambda(
                statusText,
                available,
                active,
                bridgeOn,
                true,
                accentColor,
                summary,
                viewModel,
                { viewModel.setBridgeEnabled(it) },
                { viewModel.loadApps(true) },
            )
        )
    }
    item(key = "apps_header") {
        // The trailing () calls the composable that iconTitleLambda returns; the count is the size
        // of this result's list.
        iconTitleLambda(Modifier.padding(top = 8.dp), Icons.Rounded.List, "RUNNING APPS (${result.apps.size})", IconTint)()
    }
    // Keys and content types both come from AppItemMapper over the same list that sets the count,
    // so the three stay in step.
    items(
        count = result.apps.size,
        key = AppItemMapper(0, result.apps),
        contentType = AppItemMapper(1, result.apps),
    ) { index ->
        AppListContent(1, result.apps, onAppClick)(this, index)
    }
}

/**
 * One app of the list: name and package, memory and risk level; tapping hands the app to onSelect.
 */
@Composable
fun AppDiagnosticItem(app: AppInfo, onSelect: (AppInfo) -> Unit) {
    // Any rating other than these three exact strings, including other casing, falls back to the
    // secondary text colour.
    val riskColor = when (app.noiseRating) {
        "HIGH" -> AppColors.Error
        "MEDIUM" -> AppColors.GradeMid
        "LOW" -> AppColors.GradeHigh
        else -> AppColors.TextSecondary
    }
    AppScreens.AnimatedCard(onClick = { onSelect(app) }) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name column the leftover width, which pushes the memory column
            // to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(app.appName, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                Text(app.packageName, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                // Integer division by 1024 twice truncates to whole MiB; for example, 157,286,399
                // bytes gives 149 MB.
                val megabytes = app.estimatedMemoryBytes / 1024L / 1024L
                // A suspended app shows Suspended in place of its memory figure.
                Text(if (app.isSuspended) "Suspended" else "$megabytes MB", color = Color.White, style = MaterialTheme.typography.bodyMedium)
                Text("${app.noiseRating} RISK", color = riskColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
