package app.nav;

import vector.PathCommands;
import vector.VectorBuilder;
import vector.VectorDefaults;
import vector.VectorPathStyle;

import app.color.util.Colors;
import app.color.util.SolidColor;

import common.Globals;

public final class AppsIcon extends NavDestination {

    public static final AppsIcon ICON;

    public AppsIcon(String route, String label, VectorPathStyle icon) {
        super(route, label, icon);
    }

    static {
        // Builds the icon on first use and caches it.
        VectorPathStyle b = Globals.appsIcon;
        // Reuses the icon in Globals.appsIcon if it was already built. Otherwise it is built once
        // here and stored there.
        if (b == null) {
            VectorBuilder c = new VectorBuilder("Rounded.Apps");
            int length = VectorDefaults.DEFAULT;
            SolidColor d = new SolidColor(Colors.FILL);
            // Each relative step starts from the previous point. For example, moveTo(4,8) followed
            // by horizontalLineRelative(4) reaches (8,8).
            PathCommands e = new PathCommands(0, false);
            // Nine 4x4 squares in a 3x3 grid. Columns and rows start at 4, 10 and 16.
            e.moveTo(4.0f, 8.0f);
            e.horizontalLineRelative(4.0f);
            e.lineTo(8.0f, 4.0f);
            e.lineTo(4.0f, 4.0f);
            e.verticalLineRelative(4.0f);
            e.close();
            e.moveTo(10.0f, 20.0f);
            e.horizontalLineRelative(4.0f);
            e.verticalLineRelative(-4.0f);
            e.horizontalLineRelative(-4.0f);
            e.verticalLineRelative(4.0f);
            e.close();
            e.moveTo(4.0f, 20.0f);
            e.horizontalLineRelative(4.0f);
            e.verticalLineRelative(-4.0f);
            e.lineTo(4.0f, 16.0f);
            e.verticalLineRelative(4.0f);
            e.close();
            e.moveTo(4.0f, 14.0f);
            e.horizontalLineRelative(4.0f);
            e.verticalLineRelative(-4.0f);
            e.lineTo(4.0f, 10.0f);
            e.verticalLineRelative(4.0f);
            e.close();
            e.moveTo(10.0f, 14.0f);
            e.horizontalLineRelative(4.0f);
            e.verticalLineRelative(-4.0f);
            e.horizontalLineRelative(-4.0f);
            e.verticalLineRelative(4.0f);
            e.close();
            e.moveTo(16.0f, 4.0f);
            e.verticalLineRelative(4.0f);
            e.horizontalLineRelative(4.0f);
            e.lineTo(20.0f, 4.0f);
            e.horizontalLineRelative(-4.0f);
            e.close();
            e.moveTo(10.0f, 8.0f);
            e.horizontalLineRelative(4.0f);
            e.lineTo(14.0f, 4.0f);
            e.horizontalLineRelative(-4.0f);
            e.verticalLineRelative(4.0f);
            e.close();
            e.moveTo(16.0f, 14.0f);
            e.horizontalLineRelative(4.0f);
            e.verticalLineRelative(-4.0f);
            e.horizontalLineRelative(-4.0f);
            e.verticalLineRelative(4.0f);
            e.close();
            e.moveTo(16.0f, 20.0f);
            e.horizontalLineRelative(4.0f);
            e.verticalLineRelative(-4.0f);
            e.horizontalLineRelative(-4.0f);
            e.verticalLineRelative(4.0f);
            e.close();
            // All nine squares go into one path with a single fill.
            VectorBuilder.addPath(c, e.nodes, d);
            b = c.build();
            Globals.appsIcon = b;
        }
        // Because ICON is final, this destination is created once per class load.
        ICON = new AppsIcon("apps", "Apps", b);
    }
}
