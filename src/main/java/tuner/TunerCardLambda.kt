package tuner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.Palette

/**
 * Shared composable function object:
 * kind 0 draws the tuner recommendation card content,
 * kind 1 re-runs the card composable on recomposition.
 */
class TunerCardLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val title: String,
    @JvmField val colorValue: Long,
    @JvmField val heading: String,
    @JvmField val icon: ImageVector,
    @JvmField val tags: List<String>,
    @JvmField val recommendation: String,
) : @Composable () -> Unit {

    /**
     * Callers choose between the two public constructors only by argument order: a Long second
     * argument resolves here and sets kind 0, while an ImageVector second argument resolves to the
     * next constructor and sets kind 1; both store the same fields.
     */
    constructor(
        title: String,
        color: Long,
        heading: String,
        icon: ImageVector,
        tags: List<String>,
        recommendation: String,
    ) : this(0, title, color, heading, icon, tags, recommendation)

    /**
     * Parameters follow the order of the tunerRecommendationCard call in the kind 1 branch, so the
     * fields can be passed straight through without reordering.
     */
    constructor(
        title: String,
        icon: ImageVector,
        color: Long,
        tags: List<String>,
        heading: String,
        recommendation: String,
    ) : this(1, title, color, heading, icon, tags, recommendation)

    /**
     * FlowRow further down is marked experimental, so the opt-in is needed for this method to
     * compile without a warning or error.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke() {
        // Only the two public constructors reach the private one, so kind is always 0 or 1 here;
        // the when has no else branch, so any other kind would draw nothing.
        when (kind) {
            0 -> {
                // Every modifier chain below starts again from this bare Modifier, so no size or
                // padding carries over from one child to the next.
                val modifier = Modifier
                val spacing20 = 20f
                // The Long is reinterpreted bit for bit as ULong and passed to Color's value
                // constructor, so colorValue must already hold Color's packed encoding.
                val color = Color(colorValue.toULong())
                val gap = 12f
                val family = FontFamily.Monospace

                // Outer column
                Column(modifier.fillMaxWidth(1.0f).padding(spacing20.dp)) {
                    // Header row: icon box and heading
                    Row(modifier.fillMaxWidth(1.0f), verticalAlignment = Alignment.CenterVertically) {
                        val iconBackground = color.copy(alpha = 0.15f)
                        // The clip runs before the background, so the RectangleShape fill is cut
                        // to a circle and the icon sits on a 36dp disc tinted at 15 percent alpha.
                        Box(
                            modifier.size(36.dp).clip(CircleShape).background(iconBackground, RectangleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            // With a null content description, accessibility services skip the
                            // icon; its 20dp size is centred in the 36dp box, leaving 8dp on each
                            // side.
                            Icon(icon, null, modifier.size(spacing20.dp), tint = color)
                        }
                        Spacer(modifier.width(gap.dp))
                        // The weight must be positive and is capped at Float.MAX_VALUE. With weight 1
                        // the heading takes whatever row width is left after the 36 icon box and the
                        // 12 gap.
                        // The heading is the only weighted child, so it alone absorbs the remaining
                        // width of the row.
                        Text(
                            heading,
                            modifier.weight(1.0f),
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = family,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    // The same 14dp gap separates the header, the chips, the title and the
                    // recommendation box, so with an empty tag list the column still shows two
                    // 14dp spacers, 28dp in total, between header and title.
                    val sectionGap = 14f
                    Spacer(modifier.height(sectionGap.dp))

                    // Tag chips in a flow row
                    val chipGap = 8f
                    // This 6dp value does three jobs: chip corner radius, vertical spacing between
                    // wrapped chip rows, and vertical padding inside each chip; changing it
                    // changes all three.
                    val chipRadius = 6f
                    FlowRow(
                        modifier.fillMaxWidth(1.0f),
                        horizontalArrangement = Arrangement.spacedBy(chipGap.dp),
                        verticalArrangement = Arrangement.spacedBy(chipRadius.dp),
                    ) {
                        // Chips are emitted in list order, and duplicate tags produce duplicate
                        // chips; FlowRow moves a chip to a new row when it no longer fits in the
                        // width left.
                        for (tag in tags) {
                            // Padding comes last in the chain, so the 10dp by 6dp inset lies
                            // inside the 1dp border and the tinted fill, not outside them.
                            val chipModifier = modifier
                                .clip(RoundedCornerShape(chipRadius.dp))
                                .background(color.copy(alpha = 0.1f), RectangleShape)
                                .border(1.dp, color.copy(alpha = 0.2f), RoundedCornerShape(chipRadius.dp))
                                .padding(horizontal = 10.dp, vertical = chipRadius.dp)
                            Box(chipModifier) {
                                Text(
                                    tag,
                                    color = color,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = family,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }
                    Spacer(modifier.height(sectionGap.dp))

                    // Title
                    val primaryText = Palette.TextPrimary
                    // The title draws with the shared palette colour rather than the card accent,
                    // keeping it neutral whatever colorValue is.
                    Text(title, color = primaryText, lineHeight = 20.sp, style = MaterialTheme.typography.bodyMedium)
                    Spacer(modifier.height(sectionGap.dp))

                    // Recommendation box
                    val recommendationModifier = modifier.fillMaxWidth(1.0f)
                        .clip(RoundedCornerShape(chipGap.dp))
                        .background(Color.Black.copy(alpha = 0.3f), RectangleShape)
                        .padding(gap.dp)
                    // chipGap doubles as the 8dp corner radius here, and gap gives the 12dp inner
                    // padding, so the black 30 percent overlay spans the full width less the outer
                    // 20dp padding.
                    Box(recommendationModifier) {
                        Column(modifier) {
                            Text(
                                "TUNER RECOMMENDATION:",
                                color = color,
                                fontWeight = FontWeight.Bold,
                                fontFamily = family,
                                style = MaterialTheme.typography.labelSmall,
                            )
                            Spacer(modifier.height(4.dp))
                            // The recommendation reuses the title colour at 90 percent alpha, so
                            // it reads slightly dimmer than the title above.
                            Text(
                                recommendation,
                                color = primaryText.copy(alpha = 0.9f),
                                lineHeight = 16.sp,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }

            1 -> {
                // colorValue is converted the same way as in kind 0, and the arguments follow the
                // second constructor's order.
                tunerRecommendationCard(title, icon, Color(colorValue.toULong()), tags, heading, recommendation)
            }
        }
    }
}
