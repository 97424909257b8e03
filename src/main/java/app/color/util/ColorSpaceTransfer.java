package app.color.util;

import android.graphics.ColorSpace;

import app.color.transfer.TransferFunction;

/**
 * Wraps one of an RGB color space's two transfer curves as a TransferFunction; colorSpace must be
 * a ColorSpace.Rgb or transfer throws.
 */
public final class ColorSpaceTransfer implements TransferFunction {

    public final ColorSpace colorSpace;

    public final int kind;

    public ColorSpaceTransfer(ColorSpace colorSpace, int kind) {

        this.kind       = kind;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double transfer(double v) {

        // Kind 0 selects the OETF, and every other kind selects the EOTF.
        switch (kind) {
            case 0 : return ((ColorSpace.Rgb) colorSpace).getOetf().applyAsDouble(v);
            default: return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(v);
        }
    }
}
