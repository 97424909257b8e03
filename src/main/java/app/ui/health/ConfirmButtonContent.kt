package app.ui.health

import androidx.compose.foundation.layout.RowScope

class ConfirmButtonContent : (RowScope, Any?, Int) -> Unit {

    companion object {
        @JvmField
        val INSTANCE = ConfirmButtonContent()
    }

    override fun invoke(
        scope: RowScope,
        composer: Any?,
        changed: Int
    ) {
        val composerScope = composer as h0.o_2
        
        // Skipping depends only on the changed bits and composer.z(). The scope is never read.
        if ((changed and 0x51) == 0x10 && composerScope.z()) {
            composerScope.M()
        } else {
            // The label is fixed text and does not come from any state.
            f0.j3_2.b("CONFIRM & BOOST", null, l4.a_2.a, 0L, a2.k_2.j, null, g1.c_2.G(1), null, 0L, 0, false, 0, 0,
                    null, composerScope, 12779910, 0, 130906)
        }
    }
}
