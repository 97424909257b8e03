/*
 * Holds two composable lambdas created once in the static initializer, each wrapping a block from
 * ComposableBlockLambda under a fixed integer key with tracking turned off.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ModuleKeys {
    public static final ComposableLambda authScreenLambda;
    public static final ComposableLambda contentLambda;

    static {
        authScreenLambda = ComposableLambdaKt.composableLambdaInstance(1878502886, false, ComposableBlockLambda.authScreenBlock);
        contentLambda = ComposableLambdaKt.composableLambdaInstance(-1815870154, false, ComposableBlockLambda.contentBlock);
    }
}
