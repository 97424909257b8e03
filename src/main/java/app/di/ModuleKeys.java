package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ModuleKeys {
    public static final ComposableLambda primaryKey;
    public static final ComposableLambda secondaryKey;

    static {
        primaryKey = ComposableLambdaKt.composableLambdaInstance(1878502886, false, ComposableBlockLambda.authScreenBlock);
        secondaryKey = ComposableLambdaKt.composableLambdaInstance(-1815870154, false, ComposableBlockLambda.contentBlock);
    }
}
