package app.span;

import app.overlay.ActionClickHandler;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import runtime.DerivedCell;
import runtime.EqualityPolicy;
import runtime.MutableCell;
import runtime.StateFactory;

import coroutines.CoroutineResults;

import values.PackedValue;

import app.color.util.Brush;

import common.Globals;

public final class BrushSpan extends CharacterStyle implements UpdateAppearance {

    public final Brush brush;
    public final float alpha;
    public final MutableCell color;
    public final DerivedCell shader;

    public BrushSpan(Brush brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.color = StateFactory.mutableOf(new PackedValue(PackedValue.DEFAULT), EqualityPolicy.DEFAULT);
        this.shader = StateFactory.derivedOf(new ActionClickHandler(this, 7));
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // A NaN alpha leaves the paint's alpha untouched. Any other value is clamped to 0..1 and
        // scaled to 0..255, so 2.0 gives 255.
        if (!Float.isNaN(alpha)) {
            tp.setAlpha(
                    Globals.round(CoroutineResults.clamp(alpha, 0.0f, 1.0f) * 255));
        }
        // The shader is read from the derived cell on every draw-state update.
        tp.setShader((Shader) shader.getValue());
    }
}
