package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.LayoutUtils
import theme.ThemeHolder

// Shifts the last line by its ellipsis padding when that line is ellipsized.
class EllipsisMarginSpan : LeadingMarginSpan {

  override fun getLeadingMargin(first: Boolean): Int = 0

  override fun drawLeadingMargin(
    c: Canvas?,
    p: Paint?,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?
  ) {
    if (layout !== null && p !== null) {
      val line = layout.getLineForOffset(start)
      // Only the layout's last line is shifted. Every other line draws with no margin at all.
      if (line == layout.lineCount - 1) {
        val theme = ThemeHolder.theme
        if (layout.getEllipsisCount(line) > 0) {
          val padding = LayoutUtils.ellipsisStart(layout, line, p) +
              LayoutUtils.ellipsisWidth(layout, line, p)
          // A zero sum means there is nothing to shift, so the canvas is left untranslated.
          if (padding == 0f) {
            return
          }
          c!!.translate(padding, 0f)
        }
      }
    }
  }
}
