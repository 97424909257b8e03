/*
 * Provides an invisible ReplacementSpan that reserves a zero-width slot and copies the paint's
 * font metrics into the line metrics. getSize marks the span laid out and fills fontMetrics, width
 * and height, so the width and height getters throw until it has run.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {
  lateinit var fontMetrics: Paint.FontMetricsInt
    private set

  /**
   * Reading before getSize has run throws IllegalStateException.
   */
  var width = 0
    get() {
      check(laidOut) { "PlaceholderSpan is not laid out yet." }
      return field
    }
    private set

  var height = 0
    get() {
      check(laidOut) { "PlaceholderSpan is not laid out yet." }
      return field
    }
    private set

  var laidOut = false

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ): Int {
    laidOut = true

    val oldTextSize = paint.textSize
    fontMetrics = paint.fontMetricsInt

    // Throws IllegalArgumentException when descent is not below ascent, for example ascent -10
    // with descent -10.
    require(fontMetrics.descent > fontMetrics.ascent) {
      "Invalid fontMetrics: line height can not be negative."
    }

    width = ceil(0f).toInt()
    height = ceil(0f).toInt()

    if (fm !== null) {
      fm.ascent = fontMetrics.ascent
      fm.descent = fontMetrics.descent
      fm.leading = fontMetrics.leading

      // Height is 0, so this only lifts a positive ascent to 0; a usual ascent such as -20 stays
      // unchanged.
      if (fm.ascent > -height) {
        fm.ascent = -height
      }

      // Keep top and bottom at least as far out as the adjusted ascent and descent.
      fm.top = min(fontMetrics.top, fm.ascent)
      fm.bottom = max(fontMetrics.bottom, fm.descent)
    }

    // Width is 0, so the span takes no horizontal space.
    return width
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    // Draws nothing; the span only reserves space in the layout.
  }
}
