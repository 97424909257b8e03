/*
 * Defines the settings navigation destination as one shared SettingsIcon instance. Its icon is a
 * single path filled with Colors.FILL, made of a toothed outline spanning about x 2.4 to 21.6 and
 * y 2 to 22 plus a circle of radius 3.5 about (12.04,12). The static initializer reuses
 * AppScreens.CachedSettingsIcon when it is set; otherwise it builds the ImageVector and stores it
 * there before creating ICON.
 */
package app.nav;

import androidx.compose.ui.graphics.vector.PathBuilder;
import vector.VectorBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.compose.AppScreens;

import app.color.util.Colors;
import androidx.compose.ui.graphics.SolidColor;

public final class SettingsIcon extends NavDestination {

    public static final SettingsIcon ICON;

    public SettingsIcon(String route, String label, ImageVector icon) {
        super(route, label, icon);
    }

    static {
        // Builds the icon on first use and caches it.
        ImageVector icon = AppScreens.CachedSettingsIcon;
        // Reuses the icon in AppScreens.CachedSettingsIcon if it was already built. Otherwise it
        // is built once here and stored there.
        if (icon == null) {
            VectorBuilder builder = new VectorBuilder("Rounded.Settings");
            SolidColor fill = Colors.FILL;
            PathBuilder path = new PathBuilder();
            // The outline mixes relative and absolute steps, and relative ones add to the current
            // point. For example, (19.5,12) plus (-0.03,-0.68) gives (19.47,11.32), and the next
            // line by (1.86,-1.41) reaches (21.33,9.91).
            path.moveTo(19.5f, 12.0f);
            path.curveToRelative(0.0f, -0.23f, -0.01f, -0.45f, -0.03f, -0.68f);
            path.lineToRelative(1.86f, -1.41f);
            path.curveToRelative(0.4f, -0.3f, 0.51f, -0.86f, 0.26f, -1.3f);
            path.lineToRelative(-1.87f, -3.23f);
            path.curveToRelative(-0.25f, -0.44f, -0.79f, -0.62f, -1.25f, -0.42f);
            path.lineToRelative(-2.15f, 0.91f);
            path.curveToRelative(-0.37f, -0.26f, -0.76f, -0.49f, -1.17f, -0.68f);
            path.lineToRelative(-0.29f, -2.31f);
            path.curveTo(14.8f, 2.38f, 14.37f, 2.0f, 13.87f, 2.0f);
            path.horizontalLineToRelative(-3.73f);
            path.curveTo(9.63f, 2.0f, 9.2f, 2.38f, 9.14f, 2.88f);
            path.lineTo(8.85f, 5.19f);
            path.curveToRelative(-0.41f, 0.19f, -0.8f, 0.42f, -1.17f, 0.68f);
            path.lineTo(5.53f, 4.96f);
            path.curveToRelative(-0.46f, -0.2f, -1.0f, -0.02f, -1.25f, 0.42f);
            path.lineTo(2.41f, 8.62f);
            path.curveToRelative(-0.25f, 0.44f, -0.14f, 0.99f, 0.26f, 1.3f);
            path.lineToRelative(1.86f, 1.41f);
            path.curveTo(4.51f, 11.55f, 4.5f, 11.77f, 4.5f, 12.0f);
            // A reflective curve mirrors the previous curve's second control point about the
            // current point: (4.5,11.77) mirrored about (4.5,12) gives (4.5,12.23), and this step
            // ends at (4.53,12.68).
            path.reflectiveCurveToRelative(0.01f, 0.45f, 0.03f, 0.68f);
            path.lineToRelative(-1.86f, 1.41f);
            path.curveToRelative(-0.4f, 0.3f, -0.51f, 0.86f, -0.26f, 1.3f);
            path.lineToRelative(1.87f, 3.23f);
            path.curveToRelative(0.25f, 0.44f, 0.79f, 0.62f, 1.25f, 0.42f);
            path.lineToRelative(2.15f, -0.91f);
            path.curveToRelative(0.37f, 0.26f, 0.76f, 0.49f, 1.17f, 0.68f);
            path.lineToRelative(0.29f, 2.31f);
            path.curveTo(9.2f, 21.62f, 9.63f, 22.0f, 10.13f, 22.0f);
            path.horizontalLineToRelative(3.73f);
            path.curveToRelative(0.5f, 0.0f, 0.93f, -0.38f, 0.99f, -0.88f);
            path.lineToRelative(0.29f, -2.31f);
            path.curveToRelative(0.41f, -0.19f, 0.8f, -0.42f, 1.17f, -0.68f);
            path.lineToRelative(2.15f, 0.91f);
            path.curveToRelative(0.46f, 0.2f, 1.0f, 0.02f, 1.25f, -0.42f);
            path.lineToRelative(1.87f, -3.23f);
            path.curveToRelative(0.25f, -0.44f, 0.14f, -0.99f, -0.26f, -1.3f);
            path.lineToRelative(-1.86f, -1.41f);
            // Ends exactly at the start point (19.5,12), so close adds no visible edge.
            path.curveTo(19.49f, 12.45f, 19.5f, 12.23f, 19.5f, 12.0f);
            path.close();
            // Inner circle: one relative curve to (8.54,12), then three reflective curves through
            // (12.04,8.5) and (15.54,12) and back to (12.04,15.5), each reusing the mirrored
            // control point of the curve before.
            path.moveTo(12.04f, 15.5f);
            path.curveToRelative(-1.93f, 0.0f, -3.5f, -1.57f, -3.5f, -3.5f);
            path.reflectiveCurveToRelative(1.57f, -3.5f, 3.5f, -3.5f);
            path.reflectiveCurveToRelative(3.5f, 1.57f, 3.5f, 3.5f);
            path.reflectiveCurveTo(13.97f, 15.5f, 12.04f, 15.5f);
            path.close();
            VectorBuilder.addPath(builder, path.getNodes(), fill);
            icon = builder.build();
            AppScreens.CachedSettingsIcon = icon;
        }
        // The route "settings" and the label "Settings" are fixed here; the icon is the cached one
        // when AppScreens already held it.
        ICON = new SettingsIcon("settings", "Settings", icon);
    }
}
