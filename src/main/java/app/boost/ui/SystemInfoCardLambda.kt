/*
 * Draws one of three dashboard cards from the SystemInfo in owner: memory for variant 0, processor
 * for 1, and storage for 2 or any other value. Each card reads owner.info while composing and
 * keeps no state of its own. Byte counts are shown in binary units with integer division, so any
 * fraction is dropped rather than rounded.
 */
package app.boost.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.charts.UsageLineChart
import app.ui.theme.AppColors
import app.ui.widgets.UsageProgressBar
import com.cyravia.app.data.model.SystemInfo

class SystemInfoCardLambda(
    @JvmField val owner: SystemSnapshot,
    @JvmField val variant: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                memoryCard()
            }

            1 -> {
                processorCard()
            }

            else -> {
                storageCard()
            }
        }
    }

    @Composable
    private fun memoryCard() {
        // All three cards pad by 24 dp on every side; the Float is turned into Dp through .dp.
        val padding = 24f
        val modifier = Modifier
        val paddedModifier = modifier.padding(padding.dp)
        // Column layout
        Column(paddedModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // RAM Usage Header
            val titleStyle = MaterialTheme.typography.titleMedium
            Text("System Memory", color = MaterialTheme.colorScheme.onSurfaceVariant, style = titleStyle)

            Spacer(modifier.height(16.dp))

            // RAM progress bar
            val info: SystemInfo = owner.info
            val usedPercentage = info.ramInfo.usedPercentage
            val usedRamBytes = info.ramInfo.usedRamBytes
            val kb = 1024L
            // Dividing by 1024 twice gives whole mebibytes, truncated, so 3,221,225,472 used bytes
            // shows as 3072 MB.
            val usageText = "${usedRamBytes / kb / kb} MB / ${info.ramInfo.totalRamBytes / kb / kb} MB"
            // The bar spans 60 percent of the column width and is centred by the column's
            // horizontal alignment.
            val barModifier = modifier.fillMaxWidth(0.6f)
            // Two gradient colours, start colour first.
            val startColor = AppColors.accentStart
            val endColor = AppColors.accentEnd
            UsageProgressBar(usedPercentage, usageText, barModifier, listOf(startColor, endColor))
        }
    }

    @Composable
    private fun processorCard() {
        val padding = 24f
        val modifier = Modifier
        val paddedModifier = modifier.padding(padding.dp)
        val info: SystemInfo = owner.info
        // Column layout
        Column(paddedModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // CPU Usage Header: title and current usage in a row
            val rowModifier = modifier.fillMaxWidth(1.0f)
            Row(rowModifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                val titleStyle = MaterialTheme.typography.titleMedium
                Text("Processor Usage", color = MaterialTheme.colorScheme.onSurface, style = titleStyle)
                // toInt truncates toward zero, so a usage of 42.9 is shown as 42%.
                val usageText = info.cpuInfo.overallUsagePercentage.toInt().toString() + "%"
                val valueStyle = MaterialTheme.typography.titleLarge
                // The value uses accentEnd, the same colour that ends the memory bar's gradient.
                Text(usageText, color = AppColors.accentEnd, fontWeight = FontWeight.Bold, style = valueStyle)
            }

            Spacer(modifier.height(16.dp))

            // CPU Line Chart inside a box
            val chartModifier = modifier.fillMaxWidth(1.0f).height(120.dp)
            Box(chartModifier) {
                UsageLineChart(info.cpuInfo.usageHistory)
            }
        }
    }

    @Composable
    private fun storageCard() {
        val padding = 24f
        val modifier = Modifier
        val paddedModifier = modifier.padding(padding.dp)
        // Column layout
        Column(paddedModifier, horizontalAlignment = Alignment.Start) {
            // Storage Usage Header
            val titleStyle = MaterialTheme.typography.titleMedium
            Text("Internal Storage", color = MaterialTheme.colorScheme.onSurface, style = titleStyle)

            // Both Spacer calls around the storage bar use this value, so changing it moves both
            // gaps.
            val spacing = 16f
            Spacer(modifier.height(spacing.dp))

            // Storage bar
            val info: SystemInfo = owner.info
            val totalBytes = info.storageInfo.totalBytes
            val appBytes = info.storageInfo.appBytes
            // Progress is the app's share of total storage as a fraction. For example, 8 GiB of
            // app bytes out of 64 GiB fills the bar to 0.125, and a total of 0 gives 0 rather than
            // dividing by zero.
            LinearProgressIndicator(
                progress = { if (totalBytes > 0) appBytes.toFloat() / totalBytes else 0f },
                modifier = modifier.fillMaxWidth(), color = AppColors.accent,
            )

            Spacer(modifier.height(spacing.dp))

            val freeBytes = info.storageInfo.freeBytes
            val kb = 1024L
            // Dividing by 1024 three times gives whole gibibytes, truncated, so 1,610,612,736 free
            // bytes (1.5 GiB) reads as "1 GB Free".
            val freeText = "${freeBytes / kb / kb / kb} GB Free"
            val captionStyle = MaterialTheme.typography.bodyMedium
            Text(freeText, color = MaterialTheme.colorScheme.onSurfaceVariant, style = captionStyle)
        }
    }
}
