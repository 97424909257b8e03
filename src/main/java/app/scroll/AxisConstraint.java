package app.scroll;

import app.util.LayoutUtils;

public final class AxisConstraint {
    public final int axis;

    public AxisConstraint(int axis) {
        this.axis = axis;
    }

    /**
     * Axis 0 returns c unchanged. Axis 1 returns the absolute value of d. Any other axis returns
     * the absolute value of e.
     */
    public final float axisLength(long offset) {
        switch (this.axis) {
            case 0: {
                return y0.c_2.c(offset);
            }
            case 1: {
                return Math.abs(y0.c_2.d(offset));
            }
        }
        return Math.abs(y0.c_2.e(offset));
    }

    public final long nextOffset(float delta, long offset) {
        switch (this.axis) {
            case 0: {
                float distance = y0.c_2.c(offset);
                // When distance is 0 both quotients are NaN.
                float unitX = y0.c_2.d(offset) / distance;
                float unitY = y0.c_2.e(offset) / distance;
                long direction = LayoutUtils.offsetOf(unitX, unitY);
                return y0.c_2.f(offset, y0.c_2.h(delta, direction));
            }
            case 1: {
                float x = y0.c_2.d(offset);
                // This moves x toward zero by delta: x=10, delta=3 gives 7, and x=-10 gives -7.
                // When x is 0, signum is 0 and x is left unchanged.
                float shift = Math.signum(y0.c_2.d(offset)) * delta;
                float newX = x - shift;
                long result = LayoutUtils.offsetOf(newX, y0.c_2.e(offset));
                return result;
            }
        }
        float y = y0.c_2.e(offset);
        float shift = Math.signum(y0.c_2.e(offset)) * delta;
        float newY = y - shift;
        long result = LayoutUtils.offsetOf(y0.c_2.d(offset), newY);
        return result;
    }
}
