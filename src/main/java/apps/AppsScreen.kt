/*
 * Builds the Apps tab from AppsViewModel. Its list and bridge flows are collected as Compose State
 * and handed, with the context and a tap handler, to appsScreenLambda. The refresh button reloads
 * through the view model, and a tapped app opens the system details screen for its package.
 */
package apps

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.apps.load.AppsScreenLambdas
import app.apps.load.appsScreenLambda
import com.cyravia.app.ui.screens.apps.AppsViewModel

/**
 * The Apps tab: "Runtime Diagnostics" with a refresh action, the Shizuku bridge card and the app
 * list. Tapping an app opens its system details page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppsScreen(viewModel: AppsViewModel = hiltViewModel()) {
    // AppsScreen never reads these values itself, so their changes don't recompose this scope.
    val appsState = viewModel.appsState.collectAsState()
    val bridgeState = viewModel.shizukuAvailableState.collectAsState()
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = AppsScreenLambdas.runtimeDiagnosticsScreen,
                actions = {
                    IconButton(onClick = { viewModel.loadApps(true) }, content = AppsScreenLambdas.refreshAppsListButton)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        content = appsScreenLambda(appsState, viewModel, bridgeState, context) { app ->
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        },
    )
}
