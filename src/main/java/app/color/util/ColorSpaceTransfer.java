package app.color.util;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/**
 * Wraps one of an RGB color space's two transfer curves as a DoubleFunction; colorSpace must be
 * a ColorSpace.Rgb or transfer throws.
 */
public final class ColorSpaceTransfer implements DoubleFunction {

    public final ColorSpace colorSpace;

    public final int kind;

    public ColorSpaceTransfer(ColorSpace colorSpace, int kind) {

        this.kind       = kind;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double invoke(double v) {

        // Kind 0 selects the OETF, and every other kind selects the EOTF.
        switch (kind) {
            case 0 : return ((ColorSpace.Rgb) colorSpace).getOetf().applyAsDouble(v);
            default: return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(v);
        }
    }
}
