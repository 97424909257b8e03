/*
 * Animation pieces for the licence screen: layer lambdas that copy Animatable values into graphics
 * layers, the form's fixed texts, and a suspend entrance sequence that drives the badge's
 * Animatables. VerifiedEntrance launches the core, icon and ring animations as siblings in the
 * given scope. It awaits only the final text fade, so the rings can still be running when it
 * returns.
 */
package license

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Layer of one ring of the verified badge: [scale] on both axes and [alpha]. */
class RingLayer(
    val scale: Animatable<Float, AnimationVector1D>,
    val alpha: Animatable<Float, AnimationVector1D>,
    val ring: Int,
) : (GraphicsLayerScope) -> Unit {
    /**
     * The layer block reads the Animatables itself, so each animation frame updates the layer
     * without recomposing.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.scaleX = scale.value
        scope.scaleY = scale.value
        scope.alpha = alpha.value
    }
}

/** Kind 0 scales the icon by [value]; kinds 1 and 2 fade the texts with it. */
class AnimatedLayer(val value: Animatable<Float, AnimationVector1D>, val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> { scope.scaleX = value.value; scope.scaleY = value.value }
            else -> scope.alpha = value.value
        }
    }
}

/** Label and button text of the licence form. */
object LicenseSlots {
    val Label: @Composable () -> Unit = { Text("License Key") }
    val SubmitLabel: @Composable RowScope.() -> Unit = { Text("ACTIVATE") }
}

/**
 * Entrance of the verified screen: the core grows in with [easing], the icon pops, the rings
 * spread out and fade, then the texts appear.
 */
class VerifiedEntrance(
    val coreScale: Animatable<Float, AnimationVector1D>,
    val easing: Easing,
    val coreAlpha: Animatable<Float, AnimationVector1D>,
    val iconScale: Animatable<Float, AnimationVector1D>,
    val textAlpha: Animatable<Float, AnimationVector1D>,
    val midRingAlpha: Animatable<Float, AnimationVector1D>,
    val midRingScale: Animatable<Float, AnimationVector1D>,
    val outerRingAlpha: Animatable<Float, AnimationVector1D>,
    val outerRingScale: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Timeline in ms: core 0 to 500, icon 150 to 600, mid ring scale 150 to 1050, outer ring
        // 300 to 1350, text 500 to 900.
        scope.launch { coreAlpha.animateTo(1.0f, tween(300)) }
        scope.launch { coreScale.animateTo(1.0f, tween(500, easing = easing)) }
        delay(150L)
        scope.launch { iconScale.animateTo(1.0f, tween(450, easing = easing)) }
        // Fade-in and fade-out run in one coroutine, so the mid ring reaches full alpha at about
        // 400 ms and is gone at about 1100 ms.
        scope.launch { midRingAlpha.animateTo(1.0f, tween(250)); midRingAlpha.animateTo(0.0f, tween(700)) }
        scope.launch { midRingScale.animateTo(1.3f, tween(900)) }
        delay(150L)
        scope.launch { outerRingAlpha.animateTo(1.0f, tween(250)); outerRingAlpha.animateTo(0.0f, tween(800)) }
        scope.launch { outerRingScale.animateTo(1.6f, tween(1000)) }
        delay(200L)
        // This is the only awaited animation; invoke returns at about 900 ms while the rings
        // continue in the scope.
        textAlpha.animateTo(1.0f, tween(400))
    }
}
