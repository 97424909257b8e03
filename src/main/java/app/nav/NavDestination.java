package app.nav;

import vector.VectorPathStyle;

/**
 * Base for a navigation entry: a route string, a display label and an icon.
 */
public abstract class NavDestination {
    public final String route;
    public final String label;
    public final VectorPathStyle icon;

    public NavDestination(String route, String label, VectorPathStyle icon) {
        this.route = route;
        this.label = label;
        this.icon = icon;
    }
}
