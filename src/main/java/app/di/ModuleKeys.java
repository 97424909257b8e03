package app.di;

public abstract class ModuleKeys {
    public static final p0.a_2 primaryKey;
    public static final p0.a_2 secondaryKey;

    static {
        primaryKey = new p0.a_2(1878502886, false, ComposableBlockLambda.ARG_ZERO);
        secondaryKey = new p0.a_2(-1815870154, false, ComposableBlockLambda.ARG_ONE);
    }
}
