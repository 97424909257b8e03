/*
 * Supplies two settings bodies from one composable function object, and the constructor used
 * decides which. The two-argument form, whose Int is discarded, gives kind 0, and the one-argument
 * form gives kind 1. Kind 0 delegates to SettingsComponents.SettingsSection. Every other kind
 * builds a Column of three SettingsItem rows, each with a vector icon and a SettingsLauncher
 * handler keyed 1, 2 or 3. The icons are drawn from path commands on first composition and kept in
 * companion fields shared by all instances, so later compositions reuse the same ImageVector
 * objects.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.boost.ui.SettingsLauncher

// Kind 0 re-runs SettingsSection on recomposition; kind 1 lays out the column of system shortcuts.
class SettingsSectionsContent : @Composable () -> Unit {
    val kind: Int
    val context: Context

    /**
     * SettingsScreenContent uses this form, so its animated card shows the shortcut column.
     */
    constructor(context: Context) {
        kind = 1
        this.context = context
    }

    /**
     * The Int only tells this overload apart from the one-argument form; its value is never
     * stored, so every call yields kind 0.
     */
    constructor(context: Context, ignored: Int) {
        kind = 0
        this.context = context
    }

    @Composable
    override fun invoke() {
        val ctx = context
        // when matches only 0 by value, so any kind other than 0 reaches the shortcut column.
        when (kind) {
            0 -> {
                SettingsComponents.SettingsSection(ctx)
            }
            else -> {
                Column {
                    // Icons are built once and cached in their static fields.
                    var batteryIcon = cachedBatteryIcon
                    if (batteryIcon == null) {
                        // materialIcon gives the icon a 24 by 24 dp size over a 24-unit viewport,
                        // so the coordinates below are in 0..24 units.
                        batteryIcon = materialIcon(name = "Rounded.BatterySaver") {
                            materialPath {
                                // Absolute commands take viewport coordinates, and Relative ones
                                // add to the current point. Tracing the start: (16,4), left 2 to
                                // (14,4), up to y 3 at (14,3), then the next curve ends 1 left and
                                // 1 up at (13,2).
                                moveTo(16f, 4f)
                                horizontalLineToRelative(-2f)
                                verticalLineTo(3f)
                                // curveToRelative takes two control points and then the end point,
                                // all as offsets from where the curve starts.
                                curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                                horizontalLineToRelative(-2f)
                                curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
                                verticalLineToRelative(1f)
                                horizontalLineTo(8f)
                                curveTo(7.45f, 4f, 7f, 4.45f, 7f, 5f)
                                verticalLineToRelative(16f)
                                curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                                horizontalLineToRelative(8f)
                                curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                                verticalLineTo(5f)
                                curveTo(17f, 4.45f, 16.55f, 4f, 16f, 4f)
                                // The preceding curve already ends at (16,4), this subpath's
                                // start, so close() only closes the outline before the next moveTo
                                // begins a second subpath.
                                close()
                                moveTo(14f, 14f)
                                horizontalLineToRelative(-1f)
                                verticalLineToRelative(1f)
                                curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
                                horizontalLineToRelative(0f)
                                curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                                verticalLineToRelative(-1f)
                                horizontalLineToRelative(-1f)
                                curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                                verticalLineToRelative(0f)
                                curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f)
                                horizontalLineToRelative(1f)
                                verticalLineToRelative(-1f)
                                curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f)
                                horizontalLineToRelative(0f)
                                curveToRelative(0.55f, 0f, 1f, 0.45f, 1f, 1f)
                                verticalLineToRelative(1f)
                                horizontalLineToRelative(1f)
                                curveToRelative(0.55f, 0f, 1f, 0.45f, 1f, 1f)
                                verticalLineToRelative(0f)
                                curveTo(15f, 13.55f, 14.55f, 14f, 14f, 14f)
                                close()
                                // materialIcon produces the vector only after the path's final close();
                                // it is then stored in the static field.
                            }
                        }
                        cachedBatteryIcon = batteryIcon
                    }
                    // All three rows leave enabled at its default. They differ only in icon, texts
                    // and the int given to SettingsLauncher (1, 2, 3).
                    SettingsComponents.SettingsItem(
                        batteryIcon,
                        "Battery Optimization",
                        "Manage power usage",
                        onClick = SettingsLauncher(ctx, 1),
                    )
                    // Built lazily in the same way as the battery icon, with its own cache field.
                    var securityIcon = cachedSecurityIcon
                    if (securityIcon == null) {
                        securityIcon = materialIcon(name = "Rounded.Security") {
                            materialPath {
                                moveTo(11.19f, 1.36f)
                                lineToRelative(-7f, 3.11f)
                                curveTo(3.47f, 4.79f, 3f, 5.51f, 3f, 6.3f)
                                verticalLineTo(11f)
                                // These two curves mirror each other: from (3,11) the first ends
                                // at (12,23), and the second adds (9,-12) to finish at (21,11).
                                curveToRelative(0f, 5.55f, 3.84f, 10.74f, 9f, 12f)
                                curveToRelative(5.16f, -1.26f, 9f, -6.45f, 9f, -12f)
                                verticalLineTo(6.3f)
                                curveToRelative(0f, -0.79f, -0.47f, -1.51f, -1.19f, -1.83f)
                                lineToRelative(-7f, -3.11f)
                                // The relative steps bring the point back exactly to the start
                                // (11.19,1.36), so close() adds no visible segment; the second
                                // subpath likewise returns to (12,11.99) before its close().
                                curveToRelative(-0.51f, -0.23f, -1.11f, -0.23f, -1.62f, 0f)
                                close()
                                moveTo(12f, 11.99f)
                                horizontalLineToRelative(7f)
                                curveToRelative(-0.53f, 4.12f, -3.28f, 7.79f, -7f, 8.94f)
                                verticalLineTo(12f)
                                horizontalLineTo(5f)
                                verticalLineTo(6.3f)
                                lineToRelative(7f, -3.11f)
                                verticalLineToRelative(8.8f)
                                close()
                            }
                        }
                        cachedSecurityIcon = securityIcon
                    }
                    SettingsComponents.SettingsItem(
                        securityIcon,
                        "App Permissions",
                        "Manage access",
                        onClick = SettingsLauncher(ctx, 2),
                    )
                    // Built in the same way; this path has four subpaths, one per moveTo.
                    var developerIcon = cachedDeveloperIcon
                    if (developerIcon == null) {
                        developerIcon = materialIcon(name = "Rounded.DeveloperMode") {
                            materialPath {
                                moveTo(7f, 5f)
                                horizontalLineToRelative(10f)
                                verticalLineToRelative(1f)
                                curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                                // reflectiveCurveToRelative takes only the second control point
                                // and the end; its first control point mirrors the previous
                                // curve's second one about the current point. Here (17.45,7)
                                // reflected about (18,7) gives (18.55,7), and the curve ends at
                                // (19,6).
                                reflectiveCurveToRelative(1f, -0.45f, 1f, -1f)
                                lineTo(19f, 3f)
                                curveToRelative(0f, -1.1f, -0.9f, -1.99f, -2f, -1.99f)
                                lineTo(7f, 1f)
                                curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                                verticalLineToRelative(3f)
                                curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                                reflectiveCurveToRelative(1f, -0.45f, 1f, -1f)
                                lineTo(7f, 5f)
                                close()
                                moveTo(16.12f, 15.88f)
                                lineToRelative(3.17f, -3.17f)
                                curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                                lineToRelative(-3.17f, -3.17f)
                                curveToRelative(-0.39f, -0.39f, -1.03f, -0.39f, -1.42f, 0f)
                                curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                                lineTo(17.17f, 12f)
                                lineToRelative(-2.47f, 2.47f)
                                curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                                curveToRelative(0.39f, 0.39f, 1.03f, 0.39f, 1.42f, 0f)
                                close()
                                moveTo(9.29f, 14.46f)
                                lineTo(6.83f, 12f)
                                lineToRelative(2.46f, -2.46f)
                                curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                                curveToRelative(-0.39f, -0.39f, -1.03f, -0.39f, -1.42f, 0f)
                                lineTo(4.7f, 11.3f)
                                curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                                lineToRelative(3.17f, 3.17f)
                                curveToRelative(0.39f, 0.39f, 1.03f, 0.39f, 1.42f, 0f)
                                curveToRelative(0.4f, -0.39f, 0.39f, -1.03f, 0f, -1.42f)
                                close()
                                moveTo(17f, 19f)
                                lineTo(7f, 19f)
                                verticalLineToRelative(-1f)
                                curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                                reflectiveCurveToRelative(-1f, 0.45f, -1f, 1f)
                                verticalLineToRelative(3f)
                                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                                horizontalLineToRelative(10f)
                                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                                verticalLineToRelative(-3f)
                                curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                                reflectiveCurveToRelative(-1f, 0.45f, -1f, 1f)
                                verticalLineToRelative(1f)
                                close()
                            }
                        }
                        cachedDeveloperIcon = developerIcon
                    }
                    // The rows appear top to bottom in call order inside the Column, and each
                    // composition creates a new SettingsLauncher for each onClick.
                    SettingsComponents.SettingsItem(
                        developerIcon,
                        "Developer Options",
                        "Advanced system settings",
                        onClick = SettingsLauncher(ctx, 3),
                    )
                }
            }
        }
    }

    /**
     * Companion fields are static on the JVM, so one cached icon serves every instance and every
     * kind-1 composition; they start null and are filled only by invoke.
     */
    companion object {
        @JvmField var cachedBatteryIcon: ImageVector? = null
        @JvmField var cachedSecurityIcon: ImageVector? = null
        @JvmField var cachedDeveloperIcon: ImageVector? = null
    }
}
