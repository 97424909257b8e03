/*
 * Holds three untyped arguments and a kind code, and when invoked casts the arguments to the types
 * that kind needs and renders one of three kinds of content. Kind 1 shows an app selection dialog.
 * Kind 3 shows a settings row whose switch toggles a foreground-launch trigger. Kind 6 wraps
 * content in a back stack entry's owner providers. Any other kind renders nothing. For kind 3, the
 * usage-access check runs on each composition, and its result is handed with the context,
 * preferences and shared Boolean state to TriggerToggleLambda as the switch handler. An icon
 * vector is cached in a companion field shared by all instances. A runtime type that does not
 * match the kind throws ClassCastException when the lambda is invoked, not when it is constructed.
 */
package app.overlay

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Process
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.ui.health.AppSelectionDialog
import theme.AppColors
import toggles.TriggerToggleLambda

/**
 * The meaning of first, second and third depends on kind. For kind 3 they are a Context, a
 * MutableState<Boolean> and SharedPreferences. For kind 6 they are a NavBackStackEntry, a
 * SaveableStateHolder and the content composable.
 */
class OverlayContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : @Composable () -> Unit {

    constructor(first: Any?, second: Any?, third: Any?, changed: Int, kind: Int) : this(first, second, third, kind)

    @Composable
    override fun invoke() {
        // The bare Modifier companion is the empty starting point for every modifier chain built
        // below.
        val base = Modifier
        when (kind) {
            1 -> {
                // first is passed on without a cast. The two function casts check only the
                // function's arity, so a callback with the wrong parameter type fails only when it
                // is called.
                @Suppress("UNCHECKED_CAST")
                AppSelectionDialog(
                    first,
                    second as (Set<String>) -> Unit,
                    third as () -> Unit
                )
            }
            3 -> {
                // Kind 3 requires first to be a Context, and that Context supplies both the
                // app-ops service and the package name for the check.
                val context = first as Context
                // Usage access is needed to see which app is in the foreground
                val hasUsageAccess = try {
                    // "appops" is the service name for AppOpsManager. If the lookup returns null
                    // or another type, the cast throws, and the catch below turns that into false.
                    val manager = context.getSystemService("appops") as AppOpsManager
                    // Starting with API 29 (Q), unsafeCheckOpNoThrow replaces the deprecated
                    // checkOpNoThrow. Both check the get-usage-stats op for this process's uid and
                    // package.
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        manager.unsafeCheckOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
                    } else {
                        manager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
                    }
                    // Only MODE_ALLOWED counts as access. MODE_DEFAULT, MODE_IGNORED and
                    // MODE_ERRORED all give false.
                    mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    // Any failure in the lookup or check is treated as having no usage access, so
                    // the row still renders.
                    false
                }

                // The row spans the full width with 20 dp of padding on every side, and its
                // children are centred vertically.
                val rowModifier = base.fillMaxWidth(1.0f).padding(20f.dp)
                val verticalAlignment = Alignment.CenterVertically
                @Suppress("UNCHECKED_CAST")
                val enabledState = second as MutableState<Boolean>
                val preferences = third as SharedPreferences
                Row(modifier = rowModifier, verticalAlignment = verticalAlignment) {
                    // Icon vector is built once and cached
                    var icon = sportsEsportsIcon
                    // On the first kind-3 composition in the process the field is null, so the
                    // vector is built here. Every later composition, from any instance, skips this
                    // block.
                    if (icon == null) {
                        // The path holds four subpaths, each closed by close(). materialIcon adds
                        // the path with its fill and then produces the vector.
                        icon = materialIcon(name = "Rounded.SportsEsports") {
                            materialPath {
                                moveTo(21.58f, 16.09f)
                                lineToRelative(-1.09f, -7.66f)
                                curveTo(20.21f, 6.46f, 18.52f, 5.0f, 16.53f, 5.0f)
                                horizontalLineTo(7.47f)
                                curveTo(5.48f, 5.0f, 3.79f, 6.46f, 3.51f, 8.43f)
                                lineToRelative(-1.09f, 7.66f)
                                curveTo(2.2f, 17.63f, 3.39f, 19.0f, 4.94f, 19.0f)
                                horizontalLineToRelative(0.0f)
                                curveToRelative(0.68f, 0.0f, 1.32f, -0.27f, 1.8f, -0.75f)
                                lineTo(9.0f, 16.0f)
                                horizontalLineToRelative(6.0f)
                                lineToRelative(2.25f, 2.25f)
                                curveToRelative(0.48f, 0.48f, 1.13f, 0.75f, 1.8f, 0.75f)
                                horizontalLineToRelative(0.0f)
                                curveTo(20.61f, 19.0f, 21.8f, 17.63f, 21.58f, 16.09f)
                                close()
                                moveTo(11.0f, 11.0f)
                                horizontalLineTo(9.0f)
                                verticalLineToRelative(2.0f)
                                horizontalLineTo(8.0f)
                                verticalLineToRelative(-2.0f)
                                horizontalLineTo(6.0f)
                                verticalLineToRelative(-1.0f)
                                horizontalLineToRelative(2.0f)
                                verticalLineTo(8.0f)
                                horizontalLineToRelative(1.0f)
                                verticalLineToRelative(2.0f)
                                horizontalLineToRelative(2.0f)
                                verticalLineTo(11.0f)
                                close()
                                moveTo(15.0f, 10.0f)
                                curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                                curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                                reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
                                curveTo(16.0f, 9.55f, 15.55f, 10.0f, 15.0f, 10.0f)
                                close()
                                moveTo(17.0f, 13.0f)
                                curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                                curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                                reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
                                curveTo(18.0f, 12.55f, 17.55f, 13.0f, 17.0f, 13.0f)
                                close()
                            }
                        }
                        // The vector is stored in the companion field, so every instance reuses
                        // this one object.
                        sportsEsportsIcon = icon
                    }
                    // A null content description marks the icon as decorative, so accessibility
                    // services skip it.
                    Icon(
                        icon,
                        null,
                        base.size(28f.dp),
                        tint = AppColors.Primary
                    )
                    // A fixed 16 dp gap separates the icon from the text column.
                    Spacer(base.width(16f.dp))
                    // weight(1f) gives the text column all width left over after the icon, spacer
                    // and switch, which pushes the switch to the end of the row.
                    Column(modifier = base.weight(1.0f)) {
                        val titleStyle = MaterialTheme.typography.titleMedium
                        // The title colour comes from the current colour scheme's onSurface. The
                        // body text below uses AppColors.TextSecondary instead.
                        Text(
                            "PUBG Auto-Launch Trigger",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = titleStyle
                        )
                        // The body text uses the theme's bodyMedium style, one step below the
                        // titleMedium title.
                        val bodyStyle = MaterialTheme.typography.bodyMedium
                        Text(
                            "Auto-dedicate 100% resources to PUBG when it starts in foreground",
                            color = AppColors.TextSecondary,
                            style = bodyStyle
                        )
                    }
                    // Only the checked thumb and track colours are overridden from the colour
                    // scheme. The unchecked colours keep the SwitchDefaults values.
                    Switch(
                        checked = enabledState.value,
                        onCheckedChange = TriggerToggleLambda(hasUsageAccess, context, preferences, enabledState),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colorScheme.primary,
                            checkedTrackColor = MaterialTheme.colorScheme.primaryContainer,
                        )
                    )
                }
            }
            // Kind 6 makes the back stack entry the local lifecycle, view-model-store and
            // saved-state owner for the content in third, and keeps that content's saveable state
            // in the holder from second.
            6 -> {
                (first as NavBackStackEntry).LocalOwnersProvider(
                    second as SaveableStateHolder,
                    third as @Composable () -> Unit
                )
            }
        }
    }

    companion object {
        /**
         * This field is shared by all instances and stays null until the first kind-3 composition
         * fills it.
         */
        @JvmField var sportsEsportsIcon: ImageVector? = null
    }
}
