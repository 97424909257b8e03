/*
 * Defines the insights navigation destination as one shared InsightsIcon instance. Its icon is
 * three separate filled paths added in turn: a half disc at the bottom, a narrow bar above it and
 * a large rounded body on top. The static initializer reuses AppScreens.CachedInsightsIcon when it
 * is set; otherwise it builds the ImageVector and caches it there before creating ICON.
 */
package app.nav;

import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.PathBuilder;
import vector.VectorBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import app.color.util.Colors;
import androidx.compose.ui.graphics.SolidColor;

import app.ui.compose.AppScreens;

public final class InsightsIcon extends NavDestination {

    public static final InsightsIcon ICON;

    public InsightsIcon(String route, String label, ImageVector icon) {
        super(route, label, icon);
    }

    static {
        // Builds the icon on first use and caches it.
        ImageVector icon = AppScreens.CachedInsightsIcon;
        // Reuses the icon in AppScreens.CachedInsightsIcon if it was already built. Otherwise it is built
        // once here and stored there.
        if (icon == null) {
            VectorBuilder builder = new VectorBuilder("Rounded.Lightbulb");
            SolidColor tipFill = Colors.FILL;
            // This part is built as an explicit node list rather than through a PathBuilder.
            ArrayList tip = new ArrayList(32);
            // Bottom cap: from (12,22) a relative curve reaches (14,20), a step of -4 reaches
            // (10,20), and an absolute curve returns to (12,22).
            tip.add(new PathNode.MoveTo(12.0f, 22.0f));
            tip.add(new PathNode.RelativeCurveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f));
            tip.add(new PathNode.RelativeHorizontalTo(-4.0f));
            tip.add(new PathNode.CurveTo(10.0f, 21.1f, 10.9f, 22.0f, 12.0f, 22.0f));
            tip.add(PathNode.Close.INSTANCE);
            VectorBuilder.addPath(builder, tip, tipFill);
            SolidColor barFill = Colors.FILL;
            PathBuilder bar = new PathBuilder();
            // Bar spanning x 8 to 16 and y 17 to 19 with radius-1 ends; the zero-length vertical
            // steps leave the shape unchanged.
            bar.moveTo(9.0f, 19.0f);
            bar.horizontalLineToRelative(6.0f);
            bar.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
            bar.verticalLineToRelative(0.0f);
            bar.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
            bar.horizontalLineTo(9.0f);
            bar.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
            bar.verticalLineToRelative(0.0f);
            bar.curveTo(8.0f, 18.55f, 8.45f, 19.0f, 9.0f, 19.0f);
            bar.close();
            VectorBuilder.addPath(builder, bar.getNodes(), barFill);
            SolidColor bulbFill = Colors.FILL;
            ArrayList bulb = new ArrayList(32);
            // Top body: an absolute curve to (4.5,9.5), a relative curve by (3.77,6.5) to
            // (8.27,16), a step of 7.46 to (15.73,16), a relative curve by (3.77,-6.5) to
            // (19.5,9.5), then a curve back to (12,2).
            bulb.add(new PathNode.MoveTo(12.0f, 2.0f));
            bulb.add(new PathNode.CurveTo(7.86f, 2.0f, 4.5f, 5.36f, 4.5f, 9.5f));
            bulb.add(new PathNode.RelativeCurveTo(0.0f, 3.82f, 2.66f, 5.86f, 3.77f, 6.5f));
            bulb.add(new PathNode.RelativeHorizontalTo(7.46f));
            bulb.add(new PathNode.RelativeCurveTo(1.11f, -0.64f, 3.77f, -2.68f, 3.77f, -6.5f));
            bulb.add(new PathNode.CurveTo(19.5f, 5.36f, 16.14f, 2.0f, 12.0f, 2.0f));
            bulb.add(PathNode.Close.INSTANCE);
            VectorBuilder.addPath(builder, bulb, bulbFill);
            icon = builder.build();
            AppScreens.CachedInsightsIcon = icon;
        }
        ICON = new InsightsIcon("insights", "Insights", icon);
    }
}
