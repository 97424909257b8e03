package app.nav;

import composition.KeyedLambda;

public abstract class NavDefaults {

    /**
     * Pairs each navigation entry with its screen lambda, screen0 through screen4 in order. Each
     * key is a fixed int, and false is passed every time.
     */
    public static final KeyedLambda NAV_APPS = new KeyedLambda(
            657808039, false, ScreenLambda.screen0);
    public static final KeyedLambda NAV_DASHBOARD = new KeyedLambda(
            -1673642604, false, ScreenLambda.screen1);
    public static final KeyedLambda NAV_INSIGHTS = new KeyedLambda(
            639605565, false, ScreenLambda.screen2);
    public static final KeyedLambda NAV_SETTINGS = new KeyedLambda(
            402987740, false, ScreenLambda.screen3);
    public static final KeyedLambda NAV_ITEM_5 = new KeyedLambda(
            166369915, false, ScreenLambda.screen4);
}
