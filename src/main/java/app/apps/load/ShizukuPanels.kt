/*
 * Holds small composables for the Shizuku bridge card: a section header, and the two button panels
 * the card shows when access is missing or the bridge is on. The panels only call the callbacks
 * they are given. The grant panel always passes true, which asks for the bridge to be turned on.
 * The action panel disables its button when no action is given. The two colour constants keep the
 * card's switch and status line in the theme's colours.
 */
package app.apps.load

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors

/** Thumb colour of the bridge switch when on. */
val SwitchAccent = AppColors.GradeHigh

/** Colour of the card's status line. */
val SecondaryText = AppColors.TextSecondary

/**
 * A section header: a small tinted icon before a bold title.
 */
@Composable
fun SectionHeader(modifier: Modifier, icon: ImageVector, title: String, tint: Color) {
    // The icon has no content description because the title next to it already says what the
    // header is.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // An 18 dp icon and an 8 dp gap keep the icon small next to the titleSmall text.
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = tint)
        Spacer(Modifier.width(8.dp))
        Text(title, color = tint, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * Shown while Shizuku runs but this app has no access: the button asks for it through onToggle.
 */
@Composable
fun ShizukuSetupPanel(onToggle: (Boolean) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
        // Pressing the button always requests the on state; what turning on does while access is
        // missing is left to the caller's onToggle.
        Button(
            onClick = { onToggle(true) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.GradeMid, contentColor = Color.Black),
        ) {
            Text("GRANT SHIZUKU ACCESS", fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Shown while the bridge is on: the button runs onAction (a rescan through the shell); a null
 * action disables it.
 */
@Composable
fun ShizukuActionPanel(onAction: (() -> Unit)?) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
        // onAction is null-checked again inside the click handler, so a null action is never
        // invoked even though the button is already disabled.
        Button(
            onClick = { onAction?.invoke() },
            enabled = onAction != null,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = SwitchAccent, contentColor = Color.Black),
        ) {
            Text("RESCAN THROUGH SHELL", fontWeight = FontWeight.Bold)
        }
        // A 4 dp gap below the button separates it from whatever comes next in the card.
        Spacer(Modifier.height(4.dp))
    }
}
