/*
 * Applies a Compose DrawStyle to platform text paint, so a span can render its characters filled
 * or outlined. Android passes the paint to updateDrawState before drawing the spanned text, and
 * for a Stroke the span copies width, miter, join and cap onto it.
 */
package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class StrokeFillSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.run {
            // The local style shadows both the span's property and the paint's, hence the explicit
            // this@StrokeFillSpan and this qualifiers. A DrawStyle other than Fill or Stroke
            // leaves the paint unchanged, and a null paint does nothing.
            when (val style = this@StrokeFillSpan.style) {
                Fill -> {
                    this.style = android.graphics.Paint.Style.FILL
                }

                is Stroke -> {
                    this.style = android.graphics.Paint.Style.STROKE
                    this.strokeWidth = style.width
                    this.strokeMiter = style.miter
                    // join codes: 0 miter, 1 round, 2 bevel
                    this.strokeJoin = when (style.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // cap codes: 0 butt, 1 round, 2 square
                    this.strokeCap = when (style.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Clears any path effect already set on the paint so the outline draws solid.
                    this.pathEffect = null
                }
            }
        }
    }
}
