/*
 * Draws one of three bodies from a single composable function object; the kind set by the
 * constructor picks the branch. Kind 0 puts overlay card content in an animated card. Kind 1
 * builds a padded LazyColumn of preference rows. Any other kind fades and slides dashboard content
 * in while a boolean state is true. Because the fields are typed Any, each branch casts them back
 * before use.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.boost.ui.QuarterValueLambda
import app.overlay.DashboardContent
import app.overlay.OverlayContentLambda
import app.screens.PreferenceListContent
import app.ui.compose.AppScreens
import com.cyravia.app.ui.screens.dashboard.DashboardViewModel

// Kinds 0 and 1 hold a Context and SharedPreferences; kind 2 holds a second state and the view model.
class DashboardListContent : @Composable (Any?) -> Unit {
    /**
     * Set once by a constructor; invoke's when matches 0 and 1 by value and sends every other
     * value to the last branch.
     */
    val kind: Int
    val context: Any
    val state: MutableState<Boolean>
    val preferences: Any

    /**
     * Fixes kind at 2 and stores the panel state in context and the view model in preferences,
     * which is why those fields are typed Any.
     */
    constructor(state: MutableState<Boolean>, panelState: MutableState<*>, model: DashboardViewModel) {
        kind = 2
        this.state = state
        context = panelState
        preferences = model
    }

    /**
     * Meant for kinds 0 and 1. Passing 2 here would make the kind-2 branch cast a Context to
     * MutableState and throw.
     */
    constructor(context: Context, state: MutableState<Boolean>, preferences: SharedPreferences, kind: Int) {
        this.kind = kind
        this.context = context
        this.state = state
        this.preferences = preferences
    }

    @Composable
    override fun invoke(scopeOrPadding: Any?) {
        val prefs = preferences
        val ctx = context
        val mainState = state
        when (kind) {
            0 -> {
                val cardKind = 3
                val cardContent = OverlayContentLambda(
                    ctx as Context,
                    mainState,
                    prefs as SharedPreferences,
                    cardKind
                )
                AppScreens.AnimatedCard(content = { cardContent() })
            }
            1 -> {
                // The caller's padding goes on the modifier; the 16 dp values below are separate:
                // content padding on all four sides and a 16 dp gap between items.
                val paddingValues = scopeOrPadding as PaddingValues
                val padding = 16f
                val contentPadding = PaddingValues(
                    padding.dp,
                    padding.dp,
                    padding.dp,
                    padding.dp
                )
                val spacing = Arrangement.spacedBy(padding.dp)
                val modifier = Modifier.fillMaxSize().padding(paddingValues)
                LazyColumn(
                    modifier = modifier,
                    contentPadding = contentPadding,
                    verticalArrangement = spacing,
                    content = PreferenceListContent(
                        ctx as Context,
                        mainState,
                        prefs as SharedPreferences,
                        5
                    ),
                )
            }
            else -> {
                // This is read on every recomposition, so changes to mainState toggle
                // AnimatedVisibility, and the enter transition plays each time it turns true.
                val visible =
                    AppScreens.readBoolean(mainState)
                // enter and slideSpec get separate but identical tween(600) specs, and
                // enter + slideInVertically combines them.
                val enter = fadeIn(tween(600))
                val slideSpec = tween<IntOffset>(600)
                AnimatedVisibility(
                    visible = visible,
                    enter = enter + slideInVertically(slideSpec, QuarterValueLambda.quarterMapper0),
                ) {
                    // this is the AnimatedVisibilityScope of the content lambda, handed straight
                    // to the DashboardContent object.
                    DashboardContent(3, ctx as MutableState<*>, prefs as DashboardViewModel)(this)
                }
            }
        }
    }
}
