/*
 * Defines the dashboard navigation destination as one shared DashboardIcon instance. Its icon is
 * four rounded rectangles, each a closed subpath of one PathBuilder filled with Colors.FILL. The
 * static initializer reuses AppScreens.CachedDashboardIcon when it is set; otherwise it builds the
 * ImageVector and stores it there before creating ICON.
 */
package app.nav;

import androidx.compose.ui.graphics.vector.PathBuilder;
import vector.VectorBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.color.util.Colors;
import androidx.compose.ui.graphics.SolidColor;

import app.ui.compose.AppScreens;

public final class DashboardIcon extends NavDestination {

    public static final DashboardIcon ICON;

    public DashboardIcon(String route, String label, ImageVector icon) {
        super(route, label, icon);
    }

    static {
        // Builds the icon on first use and caches it.
        ImageVector icon = AppScreens.CachedDashboardIcon;
        // Reuses the icon in AppScreens.CachedDashboardIcon if it was already built. Otherwise it is built
        // once here and stored there.
        if (icon == null) {
            VectorBuilder builder = new VectorBuilder("Rounded.Dashboard");
            SolidColor fill = Colors.FILL;
            PathBuilder path = new PathBuilder();
            // Left tall panel, drawn with straight edges joined by relative curves whose control
            // points sit 0.55 along each edge, giving corners of radius 1. The trace (4,13),
            // (10,13), (11,12), (11,4), (10,3), (4,3), (3,4), (3,12) bounds x 3 to 11 and y 3 to
            // 13.
            path.moveTo(4.0f, 13.0f);
            path.horizontalLineToRelative(6.0f);
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
            path.lineTo(11.0f, 4.0f);
            path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
            path.lineTo(4.0f, 3.0f);
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
            path.verticalLineToRelative(8.0f);
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
            path.close();
            // Left short panel, covering x 3 to 11 and y 15 to 21, with the same radius-1 corners,
            // which leaves a 2-unit gap below the tall panel.
            path.moveTo(4.0f, 21.0f);
            path.horizontalLineToRelative(6.0f);
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
            path.verticalLineToRelative(-4.0f);
            path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
            path.lineTo(4.0f, 15.0f);
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
            path.verticalLineToRelative(4.0f);
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
            path.close();
            // Right tall panel, covering x 13 to 21 and y 11 to 21; x 13 and y 11 leave 2-unit
            // gaps to the left panels and to the top-right panel.
            path.moveTo(14.0f, 21.0f);
            path.horizontalLineToRelative(6.0f);
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
            path.verticalLineToRelative(-8.0f);
            path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
            path.horizontalLineToRelative(-6.0f);
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
            path.verticalLineToRelative(8.0f);
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
            path.close();
            // Top-right short panel, covering x 13 to 21 and y 3 to 9. It starts mid-edge at
            // (13,4) and closes once the last corner curve returns there.
            path.moveTo(13.0f, 4.0f);
            path.verticalLineToRelative(4.0f);
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
            path.horizontalLineToRelative(6.0f);
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
            path.lineTo(21.0f, 4.0f);
            path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
            path.horizontalLineToRelative(-6.0f);
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
            path.close();
            VectorBuilder.addPath(builder, path.getNodes(), fill);
            icon = builder.build();
            AppScreens.CachedDashboardIcon = icon;
        }
        ICON = new DashboardIcon("dashboard", "Dashboard", icon);
    }
}
