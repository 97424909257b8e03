/*
 * Defines the apps navigation destination as one shared AppsIcon instance. Its icon is nine 4-unit
 * squares in a 3 by 3 grid, drawn as nine closed subpaths of a single PathBuilder and filled with
 * Colors.FILL. The static initializer runs once, when the class is first initialized. It either
 * reuses the ImageVector held in AppScreens.CachedAppsIcon or builds one and stores it there, and
 * only then creates ICON.
 */
package app.nav;

import androidx.compose.ui.graphics.vector.PathBuilder;
import vector.VectorBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.color.util.Colors;
import androidx.compose.ui.graphics.SolidColor;

import app.ui.compose.AppScreens;

public final class AppsIcon extends NavDestination {

    /**
     * Set once in the static block below, with the route "apps", the label "Apps" and the cached
     * or newly built icon.
     */
    public static final AppsIcon ICON;

    public AppsIcon(String route, String label, ImageVector icon) {
        super(route, label, icon);
    }

    static {
        // Builds the icon on first use and caches it.
        ImageVector icon = AppScreens.CachedAppsIcon;
        // Reuses the icon in AppScreens.CachedAppsIcon if it was already built. Otherwise it is built once
        // here and stored there.
        if (icon == null) {
            VectorBuilder builder = new VectorBuilder("Rounded.Apps");
            SolidColor fill = Colors.FILL;
            // Each relative step starts from the previous point. For example, moveTo(4,8) followed
            // by horizontalLineToRelative(4) reaches (8,8).
            PathBuilder path = new PathBuilder();
            // First square: (4,8) to (8,8), up to (8,4), left to (4,4) and down 4 back to (4,8),
            // covering x 4 to 8 and y 4 to 8. The other squares start at x 4, 10 or 16 and span
            // the same 4 units, leaving a 2-unit gap between columns and rows.
            path.moveTo(4.0f, 8.0f);
            path.horizontalLineToRelative(4.0f);
            path.lineTo(8.0f, 4.0f);
            path.lineTo(4.0f, 4.0f);
            path.verticalLineToRelative(4.0f);
            path.close();
            path.moveTo(10.0f, 20.0f);
            path.horizontalLineToRelative(4.0f);
            path.verticalLineToRelative(-4.0f);
            path.horizontalLineToRelative(-4.0f);
            path.verticalLineToRelative(4.0f);
            path.close();
            path.moveTo(4.0f, 20.0f);
            path.horizontalLineToRelative(4.0f);
            path.verticalLineToRelative(-4.0f);
            path.lineTo(4.0f, 16.0f);
            path.verticalLineToRelative(4.0f);
            path.close();
            path.moveTo(4.0f, 14.0f);
            path.horizontalLineToRelative(4.0f);
            path.verticalLineToRelative(-4.0f);
            path.lineTo(4.0f, 10.0f);
            path.verticalLineToRelative(4.0f);
            path.close();
            path.moveTo(10.0f, 14.0f);
            path.horizontalLineToRelative(4.0f);
            path.verticalLineToRelative(-4.0f);
            path.horizontalLineToRelative(-4.0f);
            path.verticalLineToRelative(4.0f);
            path.close();
            // This square is traced downward first, but it still covers x 16 to 20 and y 4 to 8.
            path.moveTo(16.0f, 4.0f);
            path.verticalLineToRelative(4.0f);
            path.horizontalLineToRelative(4.0f);
            path.lineTo(20.0f, 4.0f);
            path.horizontalLineToRelative(-4.0f);
            path.close();
            path.moveTo(10.0f, 8.0f);
            path.horizontalLineToRelative(4.0f);
            path.lineTo(14.0f, 4.0f);
            path.horizontalLineToRelative(-4.0f);
            path.verticalLineToRelative(4.0f);
            path.close();
            path.moveTo(16.0f, 14.0f);
            path.horizontalLineToRelative(4.0f);
            path.verticalLineToRelative(-4.0f);
            path.horizontalLineToRelative(-4.0f);
            path.verticalLineToRelative(4.0f);
            path.close();
            path.moveTo(16.0f, 20.0f);
            path.horizontalLineToRelative(4.0f);
            path.verticalLineToRelative(-4.0f);
            path.horizontalLineToRelative(-4.0f);
            path.verticalLineToRelative(4.0f);
            path.close();
            // All nine squares go in as one path with one fill, since each close ends a subpath
            // and the next moveTo starts a new one.
            VectorBuilder.addPath(builder, path.getNodes(), fill);
            icon = builder.build();
            // Stored before ICON is created, so later readers of AppScreens.CachedAppsIcon get
            // this same ImageVector.
            AppScreens.CachedAppsIcon = icon;
        }
        ICON = new AppsIcon("apps", "Apps", icon);
    }
}
