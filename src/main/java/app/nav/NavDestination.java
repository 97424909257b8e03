/*
 * Holds each destination's route, label and icon, set once through the constructor and final
 * afterwards.
 */
package app.nav;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class NavDestination {
    public final String route;
    public final String label;
    public final ImageVector icon;

    public NavDestination(String route, String label, ImageVector icon) {
        this.route = route;
        this.label = label;
        this.icon = icon;
    }
}
