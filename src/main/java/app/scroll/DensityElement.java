package app.scroll;

import app.util.LayoutUtils;

/**
 * Context element whose A is a constant 1.0.
 */
public final class DensityElement implements t0.m_2 {

    @Override
    public final float A() {
        return 1.0f;
    }

    @Override
    public final Object fold(Object initial, a5.p_2 operation) {
        // A single element, so operation runs exactly once, on initial and this.
        return operation.invoke(initial, this);
    }

    @Override
    public final r4.g_2 get(r4.h key) {
        return LayoutUtils.getElement(this, key);
    }

    @Override
    public final r4.i_2 minusKey(r4.h key) {
        return LayoutUtils.minusKeyOf(this, key);
    }

    @Override
    public final r4.i_2 plus(r4.i_2 context) {
        return LayoutUtils.plusContext(this, context);
    }
}
