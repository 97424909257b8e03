/*
 * Builds a card lambda for the Shizuku shell bridge. It draws a header row (tinted icon badge,
 * title, uppercased summary and, when the bridge is available and active, a switch), then the
 * status text, then two animated panels. The flags drive everything. When available is true,
 * active decides the panel: not active shows the setup panel wired to onToggle, and active with
 * bridgeOn and showExtra shows the action panel. The switch reports changes to
 * viewModel.setBridgeEnabled. Its checked value is the captured bridgeOn, so it only moves when
 * the caller rebuilds the lambda with a new value.
 */
package app.apps.load

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Build
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyravia.app.ui.screens.apps.AppsViewModel

fun shizukuCardLambda(
    statusText: String,
    available: Boolean,
    active: Boolean,
    bridgeOn: Boolean,
    showExtra: Boolean,
    accentColor: Color,
    summary: String,
    viewModel: AppsViewModel,
    onToggle: (Boolean) -> Unit,
    onAction: (() -> Unit)?,
): @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Vertical centering lines up the 36dp badge, the two text lines and the switch.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge fills the circle with accentColor at 15% alpha behind a full-colour 20dp
            // icon, so the whole badge follows the status colour the caller passes.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(accentColor.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center,
            ) {
                // The shell icon appears only when the bridge is both available and active;
                // every other combination uses the warning icon.
                Icon(
                    imageVector = if (available && active) Icons.Rounded.Build else Icons.Rounded.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = accentColor,
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives this column all the width left after the badge, spacer and switch,
            // which keeps the switch at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "Shizuku Shell Bridge",
                    color = Color.LightGray,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Callers may pass the summary in any case; "ready" shows as READY in accentColor.
                Text(
                    summary.uppercase(),
                    color = accentColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            // The switch shows only when available and active; its checked state mirrors
            // bridgeOn and a toggle goes to setBridgeEnabled, not onToggle.
            if (available && active) {
                Switch(
                    checked = bridgeOn,
                    onCheckedChange = { viewModel.setBridgeEnabled(it) },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = SwitchAccent,
                        checkedTrackColor = SwitchAccent.copy(alpha = 0.3f),
                        uncheckedThumbColor = Color.Gray,
                        uncheckedTrackColor = Color.DarkGray,
                    ),
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            statusText,
            color = SecondaryText,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.bodySmall,
        )

        // When the bridge is unavailable, neither panel shows and only the status text remains
        // below the header.
        AnimatedVisibility(visible = available && !active) {
            ShizukuSetupPanel(onToggle)
        }
        // The action panel also needs bridgeOn and showExtra.
        AnimatedVisibility(visible = available && active && bridgeOn && showExtra) {
            // onAction may be null and is passed through as it is.
            ShizukuActionPanel(onAction)
        }
    }
}
