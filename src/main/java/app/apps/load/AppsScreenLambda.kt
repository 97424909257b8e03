/*
 * Builds the body lambda for the apps screen, which gets the padding from its parent layout. It
 * shows a centered spinner while Loading, a padded list of app rows on Success, and nothing for
 * any other result. The rows come from appsListItems, which gets the view model, bridge state,
 * context and click callback unchanged.
 */
package app.apps.load

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyravia.app.data.model.AppInfo
import com.cyravia.app.ui.screens.apps.AppsViewModel

fun appsScreenLambda(
    state: State<AppsResult>,
    viewModel: AppsViewModel,
    bridgeState: State<*>,
    context: Context,
    onAppClick: (AppInfo) -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // The lambda reads state.value, so Compose recomposes this box when the result changes,
        // for example from Loading to Success.
        when (val result = state.value) {
            is Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            is Success -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                appsListItems(result, viewModel, bridgeState, context, onAppClick)
            }
            else -> {}
        }
    }
}
