/*
 * Shows the boost dialog in one of two forms, chosen by the status. The stage comes from the
 * status and the local progress. A LaunchedEffect keyed on the stage runs BoostProgressCoroutine,
 * which writes the progress and message; a new stage cancels the running effect and starts
 * another. Selection, progress and message are remembered, so they survive recomposition but reset
 * if the dialog leaves composition. BoostReady gets an AlertDialog with checkbox rows, and every
 * other status gets a progress card.
 */
package app.ui.health

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.boost.ui.BoostMode
import boost.BoostLoading
import boost.BoostReady
import theme.AppColors

/**
 * The boost dialog. BoostLoading shows the analysis progress, BoostReady lists the candidate apps
 * with checkboxes and CONFIRM & BOOST (which hands the chosen packages to onConfirm), and any later
 * state runs the optimization progress to its completion message.
 */
@Composable
fun AppSelectionDialog(status: Any?, onConfirm: (Set<String>) -> Unit, onDismiss: () -> Unit) {
    // The row content receives this state, and CONFIRM & BOOST sends its current value, which may
    // be empty.
    val selectedApps = remember { mutableStateOf(emptySet<String>()) }
    val progress = remember { mutableStateOf(0) }
    val message = remember { mutableStateOf("") }
    // Any status other than BoostLoading or BoostReady, null included, counts as optimizing until
    // progress reaches 100. Progress is not reset here, so a value already at 100 goes straight to
    // Complete.
    val mode = when (status) {
        is BoostLoading -> BoostMode.Analyzing
        is BoostReady -> BoostMode.Awaiting
        else -> if (progress.value >= 100) BoostMode.Complete else BoostMode.Optimizing
    }
    // Keying on the stage rather than the status means a status change that keeps the same stage
    // does not restart the progress run.
    LaunchedEffect(mode) { BoostProgressCoroutine(mode, progress, message).invoke(this) }

    if (status is BoostReady) {
        // remember(status) copies the list once per BoostReady value, so recompositions reuse the
        // copy and a new status gives a fresh one.
        val apps = remember(status) { ArrayList(status.apps) }
        AlertDialog(
            onDismissRequest = onDismiss,
            containerColor = AppColors.CardBackground,
            title = { Text("Select Apps to Boost", color = Color.White, fontWeight = FontWeight.Bold) },
            text = {
                Column {
                    Text(message.value, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.height(8.dp))
                    // The list is capped at 360 dp, so a long app list scrolls inside the dialog
                    // and does not push the buttons out.
                    LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                        // Keying rows by package name keeps each checkbox row tied to its app
                        // while the copy is read by position.
                        items(apps.size, key = { apps[it].packageName }) { index ->
                            AppListContent(0, apps, selectedApps)(this, index)
                        }
                    }
                }
            },
            confirmButton = {
                Button(
                    onClick = { onConfirm(selectedApps.value) },
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary),
                    content = { ConfirmButtonContent.INSTANCE(this) },
                )
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text("CANCEL", color = AppColors.TextSecondary) }
            },
        )
    } else {
        // This form has no confirm or cancel buttons; dismissing it still calls onDismiss.
        Dialog(onDismissRequest = onDismiss) {
            Card(colors = CardDefaults.cardColors(containerColor = AppColors.CardBackground)) {
                Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                    Text(message.value, color = Color.White, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(16.dp))
                    // Progress runs from 0 to 100 and is mapped to 0 to 1 for the bar; for
                    // example, 45 fills 0.45 of the bar and shows "45%".
                    LinearProgressIndicator(
                        progress = { progress.value / 100f },
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.Primary,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text("${progress.value}%", color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
                    // DONE appears only in the Complete stage, which is reached once progress is
                    // 100 or more.
                    if (mode is BoostMode.Complete) {
                        TextButton(onClick = onDismiss) { Text("DONE", color = AppColors.Primary) }
                    }
                }
            }
        }
    }
}
