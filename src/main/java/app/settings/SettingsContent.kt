/*
 * Picks one of several settings-screen pieces by the integer kind given at construction: the bold
 * screen title, a plain license label, the top app bar, the version row, or for any other kind the
 * whole SettingsScreen. The companion holds one shared instance per drawn kind and a lazily built
 * info icon that every kind 3 composition reuses once the first one has created it.
 */
package app.settings

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import settings.SettingsScreen

/** Composable content lambdas for the settings screen. */
class SettingsContent(private val kind: Int) : @Composable () -> Unit {

    /**
     * TopAppBar is marked experimental in Material 3, so the opt-in is needed for the kind 2
     * branch.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                Text(
                    "Settings",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                )
            }
            1 -> {
                Text("License Key")
            }
            2 -> {
                // The bar's container uses the theme background so it blends with the screen
                // behind it; its title comes from SettingsLambdas.titleContent.
                TopAppBar(
                    title = SettingsLambdas.titleContent,
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
                )
            }
            3 -> {
                // Builds the "Rounded.Info" vector once and caches it
                var icon: ImageVector? = infoIcon
                if (icon == null) {
                    // materialIcon draws on the standard 24 by 24 viewport, so every coordinate
                    // below lies in that grid.
                    icon = materialIcon(name = "Rounded.Info") {
                        materialPath {
                            // Three subpaths follow, each ended by close(); their order and
                            // coordinates together make up the single filled shape.
                            moveTo(12.0F, 2.0F)
                            curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F)
                            reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F)
                            reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F)
                            reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F)
                            close()
                            moveTo(12.0F, 17.0F)
                            curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                            verticalLineToRelative(-4.0F)
                            curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F)
                            reflectiveCurveToRelative(1.0F, 0.45F, 1.0F, 1.0F)
                            verticalLineToRelative(4.0F)
                            curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F)
                            close()
                            moveTo(13.0F, 9.0F)
                            horizontalLineToRelative(-2.0F)
                            lineTo(11.0F, 7.0F)
                            horizontalLineToRelative(2.0F)
                            verticalLineToRelative(2.0F)
                            close()
                        }
                    }
                    // Later compositions find the cached vector and skip the build.
                    infoIcon = icon
                }
                // The row gets fixed version text and the no-op UnitAction as its action.
                SettingsComponents.SettingsItem(icon, "CyraVia Version", "1.0.0 (Pro)", false, UnitAction)
            }
            else -> {
                // Reached only by a kind outside 0 to 3; none of the companion instances has one.
                SettingsScreen()
            }
        }
    }

    companion object {
        @JvmField var infoIcon: ImageVector? = null

        val settingsContent = SettingsContent(0)
        val licenseContent = SettingsContent(1)
        val topBarContent = SettingsContent(2)
        val versionContent = SettingsContent(3)
    }
}
