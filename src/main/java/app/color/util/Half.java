/*
 * Converts between 32-bit floats and half-precision bit patterns held in a short, with no instance
 * state. toHalfBits splits the float into sign, exponent and mantissa, rebiases the exponent, and
 * takes one of four paths: NaN or infinity, overflow, subnormal or zero, and normal. fromHalfBits
 * widens each half field back into float positions.
 */
package app.color.util;

public abstract class Half implements Comparable {

    /**
     * Rounding checks only the highest dropped mantissa bit, so ties round up in magnitude; for
     * example 1.0F (bits 0x3F800000) gives exponent 127 - 112 = 15 and returns 0x3C00.
     */
    public static short toHalfBits(float f) {

        final int bits     = Float.floatToRawIntBits(f);
        final int sign     = bits >>> 31;
        int       exponent = bits >>> 23 & 0xff;
        final int mantissa = 0x7fffff & bits;

        int outExponent = 31;
        int outMantissa = 0;
        int result;

        if (exponent == 255) {

            // NaN keeps a quiet-NaN mantissa bit, infinity keeps none
            if (mantissa != 0)
                outMantissa = 512;

            result = sign << 15 | outExponent << 10 | outMantissa;

        } else {

            // Results from 1 to 30 are normal half exponents.
            exponent -= 112 /* 127 - 15 */;

            if (exponent >= 31) {

                // overflow becomes infinity
                outExponent = 31;
                result = sign << 15 | outExponent << 10 | outMantissa;

            } else if (exponent <= 0) {

                // subnormal result, or zero when the value is too small
                if (exponent >= -10) {
                    // The implicit leading 1 is restored before shifting, and bit 12 of the
                    // shifted value decides rounding: adding 8192 raises the result by one after
                    // the 13-bit shift.
                    final int shifted = (0x800000 | mantissa) >> (1 - exponent);
                    outExponent = 0;
                    outMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                } else {
                    outExponent = 0;
                }
                result = sign << 15 | outExponent << 10 | outMantissa;

            } else {

                outMantissa = mantissa >> 13;

                // When the kept mantissa is all ones, the +1 carries into the exponent, and from
                // exponent 30 this produces the infinity pattern.
                if ((bits & 0x1000) != 0) {
                    // round up, letting the carry spill into the exponent
                    result = (exponent << 10 | outMantissa) + 1 | sign << 15;
                } else {
                    outExponent = exponent;
                    result = sign << 15 | outExponent << 10 | outMantissa;
                }
            }
        }

        return (short) result;
    }

    public static final float fromHalfBits(short h) {

        // Masking is needed because the short is sign-extended when widened to int.
        final int h0 = h & 0x0000FFFF;

        final int sM = h0 & 0x00008000;
        final int sE = h0 & 0x00007C00;
        final int sT = h0 & 0x000003FF;

        if (sE != 0x0) {

            if (sE == 0x7C00)

                return Float.intBitsToFloat(sM << 16 | 0x7F800000 | (sT == 0 ? 0 : sT << 13 | 1 << 22));

            // For 0x3C00 the exponent is 15 + 112 = 127, which gives 1.0F.
            return Float.intBitsToFloat(sM << 16 | ((sE >>> 10) + 112 /* 127 - 15 */) << 23 | sT << 13);
        }

        if (sT == 0)
            return Float.intBitsToFloat(sM << 16);

        // subnormal: 0.5 + sT * 2^-24, minus 0.5
        final float f = Float.intBitsToFloat(sT + 0x3F000000) - Half.HALF;

        // The subtraction is exact, so sT = 1 yields 2^-24, and the sign is applied afterwards.
        return sM == 0 ? f : -f;
    }

    public static final float HALF = Float.intBitsToFloat(0x3F00_0000);

    static {

        final float one = 1.0F, small = -one;

        toHalfBits(one  );
        toHalfBits(small);
    }
}
