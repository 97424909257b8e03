package app.boost.ui

/**
 * Entrance animation for a list item; later items animate for longer.
 */
class AnimatedItemContent(private val visible: h0.y0_2, private val onSelect: ItemSelectAction, private val index: Int) :
    Function3<v.b_2, h0.o_2, Int, Unit> {

    override fun invoke(itemScope: v.b_2, composer: h0.o_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.z()) {
            composer.M()
            return
        }
        val visible = a.a_2.m(this.visible)
        // Index 0 animates for 500 ms, 1 for 650 and 2 for 700; index 3 and above, and any
        // negative index, all get 800.
        val durationMillis = when (index) {
            0 -> 500
            1 -> 650
            2 -> 700
            else -> 800
        }
        // Only indices 0 to 2 get their own key; every other index shares one key, variant and
        // offset.
        val contentKey = when (index) {
            0 -> 93147329
            1 -> -245726680
            2 -> -321565241
            else -> -397403802
        }
        val contentVariant = when (index) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        }
        val enter = p.b0_2.a(q.d_2.n(durationMillis, 6, null), 2)
        // This uses the same duration as the spec inside enter, so both combined parts run equally
        // long.
        val animationSpec = q.d_2.n(durationMillis, 6, null)
        val offset = when (index) {
            0 -> ItemEnterOffsets.first
            1 -> ItemEnterOffsets.second
            2 -> ItemEnterOffsets.third
            else -> ItemEnterOffsets.fourth
        }
        androidx.compose.animation.a_2.b(
            visible, null, enter.a(p.b0_2.c(offset, animationSpec)), null, null,
            p0.f_2.b(composer, contentKey, ItemCardContent(onSelect, contentVariant)),
            composer, 196992
        )
    }
}
