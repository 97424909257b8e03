package app.apps.load

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyravia.app.data.model.AppInfo
import com.cyravia.app.ui.screens.apps.AppsViewModel
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel

fun appsScreenLambda(
    state: MutableState<AppsResult>,
    viewModel: AppsViewModel,
    dataState: MutableState<*>,
    context: Context,
    onAppClick: (AppInfo) -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Reading state.value here makes each new result redraw the box; any result other than
        // Loading or Success leaves it empty.
        when (val result = state.value) {
            is Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            is Success -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The item count and keys come from result, so each new Success rebuilds the list.
                appsListItems(result, viewModel, dataState, context, onAppClick)
            }
            else -> {}
        }
    }
}

fun dashboardItemLambda(
    visibleState: MutableState<Boolean>,
    statusState: State<*>,
    viewModel: DashboardViewModel,
    detailsState: State<*>,
    context: Context,
): @Composable LazyItemScope.() -> Unit = {
    AnimatedVisibility(
        visible = visibleState.value,
        enter = fadeIn(animationSpec = tween(650)) +
            slideInVertically(animationSpec = tween(650), initialOffsetY = { it / 2 }),
    ) {
        // Both effects run for 650 ms; the slide starts half the item's own height below its final
        // place.
        DashboardItemContent(statusState, viewModel, detailsState, context)
    }
}
