/*
 * Draws the Dashboard body as a composable function object that takes the Scaffold's padding. It
 * reads the latest snapshot once per composition and adds the four animated metric cards only when
 * a snapshot exists. The remaining items are always present. The boost button's click goes to
 * DashboardRefreshLambda, and its label reads gamingState. The DND button opens settings through
 * SettingsLauncher.
 */
package app.boost.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.DashboardListContent
import app.ui.theme.AppColors
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel

/**
 * The Dashboard's Scaffold content: the memory, readiness, CPU and storage cards once the first
 * figures are in, the DND shield panel, GRANT DND ACCESS, the boost button and a bottom gap.
 */
class DashboardBody(
    private val gamingState: MutableState<Any?>,
    private val contentVisible: MutableState<Boolean>,
    private val boostStatus: MutableState<Any>,
    private val model: DashboardViewModel,
    private val healthState: MutableState<SystemSnapshot?>,
    private val dashboardState: MutableState<List<String>>,
    private val context: Context,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Reading the state here makes the body recompose when it changes, so the cards appear
        // with the first non-null snapshot.
        val snapshot = healthState.value
        LazyColumn(
            Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (snapshot != null) {
                // Indices 0 to 3 choose which of the four cards AnimatedItemContent draws, in list
                // order.
                for (index in 0..3) {
                    item { AnimatedItemContent(contentVisible, snapshot, index)(this) }
                }
            }
            item { DashboardListContent(contentVisible, dashboardState, model)(this) }
            item {
                // A new SettingsLauncher is built on each click and invoked at once.
                OutlinedButton(
                    onClick = { SettingsLauncher(context, 0).invoke() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    content = { DndAccessLambda.buttonContent(this) },
                )
            }
            item {
                // This is the main action: it is 56 dp tall, filled with the accent colour, and
                // its label depends on gamingState.
                Button(
                    onClick = DashboardRefreshLambda(model, 1),
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
                    content = { BoostButtonContent(0, gamingState)(this) },
                )
            }
            // This item comes after the boost button, so it always ends the list.
            item { DndAccessLambda.itemContent(this) }
        }
    }
}
