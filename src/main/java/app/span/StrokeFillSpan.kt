package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import drawing.FillStyle
import drawing.PaintStyle
import drawing.StrokeStyle

/**
 * Draws the covered text filled or outlined. As an UpdateAppearance span it changes only how
 * glyphs are painted, not their metrics, so no relayout is needed.
 */
class StrokeFillSpan(val style: PaintStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.run {
            // Bound to a local name because inside run, style means the paint's own Paint.Style.
            when (val style = this@StrokeFillSpan.style) {
                FillStyle -> {
                    this.style = android.graphics.Paint.Style.FILL
                }

                is StrokeStyle -> {
                    this.style = android.graphics.Paint.Style.STROKE
                    this.strokeWidth = style.width
                    this.strokeMiter = style.miter
                    // join codes: 0 miter, 1 round, 2 bevel
                    this.strokeJoin = when (style.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // cap codes: 0 butt, 1 round, 2 square
                    this.strokeCap = when (style.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Drops any path effect already on this paint so the outline stays solid.
                    this.pathEffect = null
                }
            }
        }
    }
}
