package app.insights.calibration

import kotlin.jvm.internal.Lambda
import material.ActionButtons
import app.ui.anim.LocalThemeKey
import app.ui.anim.SwitchDefaults
import material.TextStyles
import app.ui.anim.ThemeValues
import runtime.ComposeOps
import runtime.UiComposer
import text.FontWeights

/**
 * Holds two-argument composable bodies selected by index: 0 is the header title, 1 is the footer
 * button, and any other index draws the telemetry content.
 */
class TelemetryLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    val index: Int

    // The argument is not used; this instance always takes the last branch
    constructor(variant: Int) : super(2) {
        index = 2
    }

    constructor(arity: Int, index: Int) : super(arity) {
        this.index = index
    }

    companion object {
        @JvmField
        val telemetryHeader = TelemetryLambda(2, 0)
        @JvmField
        val telemetryFooter = TelemetryLambda(2, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p1 as UiComposer
                val mask = (p2 as Number).toInt()
                // The body is skipped only when the masked flags equal 2 and the composer allows
                // it. For example, a mask of 2 can skip, while 3 always redraws.
                if ((mask and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val weight = FontWeights.strong
                    SwitchDefaults.text(
                        "Telemetry Insights",
                        null,
                        (composer.consume(LocalThemeKey.key) as ThemeValues).title,
                        0L,
                        weight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        196614,
                        0,
                        131034
                    )
                }
            }
            1 -> {
                val composer = p1 as UiComposer
                val mask = (p2 as Number).toInt()
                if ((mask and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The button label comes from TelemetryButtonLabel.content, styled with the
                    // theme's action color.
                    ActionButtons.show(
                        TelemetryButtonLabel.content,
                        null,
                        null,
                        null,
                        null,
                        TextStyles.forColor((composer.consume(LocalThemeKey.key) as ThemeValues).action, composer),
                        composer,
                        6,
                        94
                    )
                }
            }
            else -> {
                val composer = p1 as UiComposer
                (p2 as Number).toInt()
                // This branch has no skip check, so telemetryContent runs on every call with
                // changed flags built from 1.
                InsightComponentsKt.telemetryContent(ComposeOps.changedFlags(1), composer)
            }
        }
        return Unit
    }
}
