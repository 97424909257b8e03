/*
 * Renders one of three dashboard pieces from a single callable object, so an instance can be
 * passed wherever a @Composable () -> Unit slot is expected. The constructor stores two untyped
 * payloads, a packed color Long and a kind. On each run, invoke() reads kind, casts the payloads
 * and draws one of three things: a device health card, a cluster node label through
 * ClusterChips.NodeLabel, or a correlation cluster card. Both cards turn the color Long into a
 * Compose Color and use it as the accent for icons, badges and labels. The health card keeps one
 * heart icon in a companion field shared by all instances; it is built on the first high score and
 * reused afterwards.
 */
package app.ui.health

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyravia.app.data.model.DeviceHealth
import components.ClusterChips
import app.correlation.CorrelationCluster
import theme.Palette

/**
 * One composable whose body is chosen by kind. first and second are untyped and cast per branch.
 * Kind 0 expects DeviceHealth and State, kind 1 String and Modifier, and any other kind
 * CorrelationCluster and ImageVector. A mismatched pair fails with ClassCastException when invoked,
 * not at construction.
 */
class HealthDashboardLambda(
    @JvmField val first: Any?,
    @JvmField val color: Long,
    @JvmField val second: Any?,
    kind: Int
) : @Composable () -> Unit {

    // Selects which composable body invoke() runs
    @JvmField
    val kind: Int = kind

    /**
     * Secondary form for the label case: it takes the text and modifier as typed values and stores
     * kind 1, so invoke() forwards them to ClusterChips.NodeLabel.
     */
    constructor(text: String, color: Long, modifier: Modifier, kind: Int) : this(text as Any, color, modifier as Any, 1)

    /**
     * Runs on each composition of the slot. Nothing is kept between calls except the companion
     * heart icon, so every layout value and cast below is recomputed each time.
     */
    @Composable
    override fun invoke() {
        // The same shape is passed to every background in both card bodies. Corner rounding comes
        // from the clip calls, not from this value.
        val rectangleShape = RectangleShape
        // kind 0 draws the health card and 1 the node label. Every other value, such as 2 or -1,
        // falls to the cluster card.
        when (kind) {
            0 -> {
                // modifier is the empty Modifier, so every chain below starts fresh and no size or
                // padding carries over from one element to the next.
                val modifier = Modifier
                // The card fills the width offered by the parent and keeps 24 units of inner
                // padding on each side, so a 360-unit wide parent leaves 312 units for content.
                val cardModifier = modifier.fillMaxWidth(1.0f).padding(24.dp)
                val health = first as DeviceHealth
                // Reading scoreState.value during composition subscribes this card to the state,
                // so a new value redraws the percentage without a new DeviceHealth. The icon
                // choice below still follows health.score.
                val scoreState = second as State<*>

                // Outer column
                val top = Arrangement.Top
                val start = Alignment.Start
                Column(cardModifier, top, start) {
                    // Header row: title, status and score
                    val headerModifier = modifier.fillMaxWidth(1.0f)
                    val centerVertically = Alignment.CenterVertically
                    val spaceBetween = Arrangement.SpaceBetween
                    Row(headerModifier, spaceBetween, centerVertically) {
                        // Weight 1 lets the title column take all the row width left after the
                        // percentage text, which Row measures first at its natural size.
                        val titleColumnModifier = modifier.weight(1.0f)
                        Column(titleColumnModifier, top, start) {
                            val titleStyle = MaterialTheme.typography.titleMedium
                            val bold = FontWeight.Bold
                            Text("Gaming Readiness Index", color = MaterialTheme.colorScheme.onSurface, fontWeight = bold,
                                    style = titleStyle)
                            val smallGap = 4.dp
                            Spacer(modifier.height(smallGap))

                            // Status icon and category label
                            Row(modifier, Arrangement.Start, centerVertically) {
                                // Nullable because the cached heart may not exist yet; it is
                                // non-null by the time Icon draws it.
                                var statusIcon: ImageVector?
                                if (health.score >= 50) {
                                    // A score of exactly 50 takes this branch and shows the heart,
                                    // while 49 shows the warning icon instead.
                                    statusIcon = CachedFavoriteIcon
                                    // The heart vector is built only once, the first time a score of 50 or
                                    // more is drawn. It is stored in CachedFavoriteIcon, and every later call
                                    // reuses that same instance.
                                    if (statusIcon == null) {
                                        // Builds and caches the rounded heart icon
                                        val builder = ImageVector.Builder("Rounded.Favorite", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                                        val defaultFillType = PathFillType.NonZero
                                        val fill = SolidColor(Color.Black)
                                        val path = PathBuilder()
                                        // The commands below trace one closed outline in viewport
                                        // coordinates, mixing absolute steps (moveTo, curveTo)
                                        // with relative ones. close() joins the last point back to
                                        // the start.
                                        path.moveTo(13.35f, 20.13f)
                                        path.curveToRelative(-0.76f, 0.69f, -1.93f, 0.69f, -2.69f, -0.01f)
                                        path.lineToRelative(-0.11f, -0.1f)
                                        path.curveTo(5.3f, 15.27f, 1.87f, 12.16f, 2.0f, 8.28f)
                                        path.curveToRelative(0.06f, -1.7f, 0.93f, -3.33f, 2.34f, -4.29f)
                                        path.curveToRelative(2.64f, -1.8f, 5.9f, -0.96f, 7.66f, 1.1f)
                                        path.curveToRelative(1.76f, -2.06f, 5.02f, -2.91f, 7.66f, -1.1f)
                                        path.curveToRelative(1.41f, 0.96f, 2.28f, 2.59f, 2.34f, 4.29f)
                                        path.curveToRelative(0.14f, 3.88f, -3.3f, 6.99f, -8.55f, 11.76f)
                                        path.lineToRelative(-0.1f, 0.09f)
                                        path.close()
                                        // The black fill is only a base color, because Icon below
                                        // tints the vector with the accent.
                                        builder.addPath(path.nodes, pathFillType = defaultFillType, fill = fill)
                                        statusIcon = builder.build()
                                        CachedFavoriteIcon = statusIcon
                                    }
                                } else {
                                    statusIcon = Icons.Rounded.Warning
                                }
                                val iconModifier = modifier.size(18.dp)
                                // color holds the packed bits of a Compose Color, so Color(ULong)
                                // rebuilds it exactly when it came from Color.value. A plain ARGB
                                // int widened to Long would not decode to the same color.
                                val accent = Color(this@HealthDashboardLambda.color.toULong())
                                // The icon has no content description, so the category label
                                // beside it is the only text that carries the status.
                                Icon(statusIcon, null, iconModifier, accent)
                                val mediumGap = 6.dp
                                Spacer(modifier.width(mediumGap))
                                // The label shares the accent with the icon, so both change
                                // together with the color passed in.
                                Text(health.category.label, color = accent, fontWeight = bold,
                                        style = MaterialTheme.typography.titleLarge)
                            }

                            // Optional badge with the primary issue
                            // The badge and its 8-unit gap exist only when primaryIssue is non-null.
                            // Without an issue, the status row sits directly under the 4-unit gap.
                            if (health.primaryIssue != null) {
                                val accent = Color(this@HealthDashboardLambda.color.toULong())
                                val badgeGap = 8.dp
                                Spacer(modifier.height(badgeGap))
                                // clip comes before background, so the tinted rectangle is cut to
                                // 8-unit rounded corners. Padding comes last, so it lies inside
                                // the tinted area.
                                val badgeModifier = modifier.clip(RoundedCornerShape(badgeGap)).background(accent.copy(alpha = 0.15f),
                                        rectangleShape).padding(horizontal = 10.dp, vertical = smallGap)
                                Box(badgeModifier, Alignment.TopStart, false) {
                                    Text(health.primaryIssue, color = accent, fontWeight = bold,
                                            style = MaterialTheme.typography.labelSmall)
                                }
                            }
                        }

                        // Score percentage
                        val percentText = "${(scoreState.value as Number).toFloat().toInt()}%"
                        val percentStyle = MaterialTheme.typography.displayMedium
                        val extraBold = FontWeight.ExtraBold
                        val percentColor = MaterialTheme.colorScheme.onSurface
                        val sectionGap = 16.dp
                        // sectionGap pads the percentage from the title column and also spaces the
                        // divider below. Changing it moves both.
                        Text(percentText, modifier.padding(start = sectionGap), color = percentColor, fontWeight = extraBold,
                                style = percentStyle)
                    }
                    val sectionGap = 16.dp
                    // 20 units above the divider and 16 below it separate the header from the
                    // metrics row.
                    Spacer(modifier.height(20.dp))
                    val white = Color.White
                    // The divider and both vertical separators use white at 8 percent alpha.
                    val dividerColor = white.copy(alpha = 0.08f)
                    val thickness = 1.dp
                    HorizontalDivider(thickness = thickness, color = dividerColor)
                    Spacer(modifier.height(sectionGap))

                    // Metrics row
                    val metricsModifier = modifier.fillMaxWidth(1.0f)
                    // Three weight-1 columns share equally the width left after the two 1-unit
                    // separators: on a 312-unit row each column gets (312 - 2) / 3, about 103
                    // units.
                    Row(metricsModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        val bold = FontWeight.Bold
                        val mediumGap = 6.dp
                        val centerVertically = Alignment.CenterVertically

                        // Thermal state column
                        val thermalState = health.thermalState
                        // The match is exact and case-sensitive. Only "Optimal" is good and only
                        // "Warm" a warning, so any other value, including "optimal", is shown as
                        // critical.
                        val thermalColor = if (thermalState == "Optimal") Palette.StatusGood
                                else if (thermalState == "Warm") Palette.StatusWarning else Palette.StatusCritical
                        val thermalModifier = modifier.weight(1.0f)
                        val centerHorizontally = Alignment.CenterHorizontally
                        Column(thermalModifier, top, centerHorizontally) {
                            val thermalLabelStyle = MaterialTheme.typography.labelSmall
                            Text("THERMAL STATE", color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = bold, letterSpacing = 0.5.sp,
                                    style = thermalLabelStyle)
                            Spacer(modifier.height(mediumGap))
                            val center = Arrangement.Center
                            Row(modifier, center, centerVertically) {
                                // An 8-unit dot, clipped to a circle before its background is
                                // drawn, colored by the thermal state.
                                Box(modifier.size(8.dp).clip(CircleShape).background(thermalColor, rectangleShape))
                                Spacer(modifier.width(mediumGap))
                                // String.format without a locale uses the default one, so 41.26
                                // shows as 41.3°C in English but uses a comma separator in locales
                                // that write decimals that way.
                                Text(String.format("%.1f", health.temperatureC) + "\u00b0C", color = white, fontWeight = bold,
                                        style = MaterialTheme.typography.bodyMedium)
                            }
                        }

                        // Vertical separator
                        val separatorHeight = 30.dp
                        // A fixed separator, 30 units tall and 1 unit wide. It has no weight, so
                        // it keeps its size while the columns stretch.
                        Box(modifier.height(separatorHeight).width(thickness).background(white.copy(alpha = 0.08f), rectangleShape))

                        // RAM margin column
                        val ramModifier = modifier.weight(1.0f)
                        Column(ramModifier, top, centerHorizontally) {
                            val ramLabelStyle = MaterialTheme.typography.labelSmall
                            Text("RAM MARGIN", color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = bold, letterSpacing = 0.5.sp,
                                    style = ramLabelStyle)
                            Spacer(modifier.height(mediumGap))
                            // Rounded to one decimal, so 3.04 becomes "3.0 GB Free"; the same
                            // default-locale rule applies.
                            val freeRamText = String.format("%.1f", health.freeRamGb) + " GB Free"
                            val ramValueStyle = MaterialTheme.typography.bodyMedium
                            // The RAM value always uses Palette.Accent, unlike the other two
                            // columns, whose colors follow their values.
                            Text(freeRamText, color = Palette.Accent, fontWeight = bold, textAlign = TextAlign.Center, style = ramValueStyle)
                        }
                        Box(modifier.height(separatorHeight).width(thickness).background(white.copy(alpha = 0.08f), rectangleShape))

                        // Activity pressure column
                        val activityPressure = health.activityPressure
                        // Same exact-match rule as the thermal column: "Low" is good, "Moderate" a
                        // warning, and anything else critical.
                        val pressureColor = if (activityPressure == "Low") Palette.StatusGood
                                else if (activityPressure == "Moderate") Palette.StatusWarning else Palette.StatusCritical
                        val pressureModifier = modifier.weight(1.0f)
                        Column(pressureModifier, top, centerHorizontally) {
                            val pressureLabelStyle = MaterialTheme.typography.labelSmall
                            Text("ACTIVITY PRESSURE", color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = bold, letterSpacing = 0.5.sp,
                                    style = pressureLabelStyle)
                            Spacer(modifier.height(mediumGap))
                            val pressureText = health.activityPressure
                            val pressureValueStyle = MaterialTheme.typography.bodyMedium
                            // The pressure string is shown as received, in the color chosen above.
                            Text(pressureText, color = pressureColor, fontWeight = bold, textAlign = TextAlign.Center, style = pressureValueStyle)
                        }
                    }
                }
            }
            1 -> {
                // Branch 1 only forwards its text, color and modifier to ClusterChips.NodeLabel.
                val text = first as String
                val modifier = second as Modifier
                // The packed color Long is decoded the same way as in the health card before it is
                // passed on.
                ClusterChips.NodeLabel(text, Color(this.color.toULong()), modifier)
            }
            else -> {
                val topStart = Alignment.TopStart
                val start = Alignment.Start
                val modifier = Modifier
                val fullWidth = modifier.fillMaxWidth(1.0f)
                val cardPadding = 20.dp
                // 20 units of padding on each side of the full-width card. The same 20 is reused
                // as the icon size below.
                val cardModifier = fullWidth.padding(cardPadding)
                val cluster = first as CorrelationCluster
                val icon = second as ImageVector
                // This accent colors the icon, its circle, the severity badge, the node chips and
                // the recommendation and action labels, so one color value themes the whole card.
                val accent = Color(this.color.toULong())
                val typography = MaterialTheme.typography
                val monospace = FontFamily.Monospace
                val bold = FontWeight.Bold
                val blockGap = 12.dp
                val badgeCorner = 6.dp
                val horizontalPadding = 8.dp
                val verticalPadding = 4.dp
                val textColor = Palette.TextPrimary
                val title = cluster.title
                // Copying actionLabel into a local val lets the null check further down smart-cast
                // it, so uppercase() needs no second check.
                val actionLabel = cluster.actionLabel

                // Outer column
                Column(cardModifier, Arrangement.Top, start) {
                    // Header row: icon, title and severity badge
                    val centerVertically = Alignment.CenterVertically
                    val headerModifier = modifier.fillMaxWidth(1.0f)
                    Row(headerModifier, Arrangement.Start, centerVertically) {
                        // A 36-unit circle holding a 20-unit icon leaves 8 units of tinted margin
                        // on each side, and the Box centers the icon.
                        val clippedIconBox = modifier.size(36.dp).clip(CircleShape)
                        val iconBoxModifier = clippedIconBox.background(accent.copy(alpha = 0.15f), rectangleShape)
                        val center = Alignment.Center
                        Box(iconBoxModifier, center, false) {
                            Icon(icon, null, modifier.size(cardPadding), accent)
                        }
                        Spacer(modifier.width(blockGap))
                        val titleStyle = typography.titleMedium
                        val semiBold = FontWeight.SemiBold
                        val white = Color.White
                        // The weight must be greater than zero, otherwise IllegalArgumentException is
                        // thrown. Values above Float.MAX_VALUE are capped to it.
                        // The weight makes the title take all the row width left after the icon box,
                        // which pushes the severity badge to the row's end. Long titles wrap instead
                        // of displacing the badge.
                        val titleModifier = modifier.weight(1.0f)
                        Text(title, titleModifier, color = white, fontWeight = semiBold, fontFamily = monospace, style = titleStyle)
                        // Same clip-then-background order as the health badge, here with 6-unit
                        // corners and 8 by 4 units of inner padding.
                        val badgeBackground = modifier.clip(RoundedCornerShape(badgeCorner)).background(accent.copy(alpha = 0.15f), rectangleShape)
                        val badgeModifier = badgeBackground.padding(horizontal = horizontalPadding, vertical = verticalPadding)
                        Box(badgeModifier, topStart, false) {
                            // The severity is shown exactly as its name property returns it, with
                            // no change of casing.
                            val severityName = cluster.severity.name
                            val badgeStyle = typography.labelSmall
                            Text(severityName, color = accent, fontWeight = bold, letterSpacing = 1.sp, style = badgeStyle)
                        }
                    }

                    // Description
                    val textGap = 14.dp
                    Spacer(modifier.height(textGap))
                    val description = cluster.description
                    val descriptionStyle = typography.bodyMedium
                    Text(description, color = textColor, lineHeight = 20.sp, style = descriptionStyle)
                    Spacer(modifier.height(textGap))

                    // Involved system nodes
                    val nodesLabelStyle = typography.labelSmall
                    val nodesLabelColor = textColor.copy(alpha = 0.7f)
                    // The 6-unit corner value is reused as the bottom padding that separates this
                    // label from the chips.
                    Text("SYSTEM NODES INVOLVED:",
                            modifier.padding(bottom = badgeCorner), color = nodesLabelColor, fontWeight = bold, fontFamily = monospace,
                            style = nodesLabelStyle)
                    val horizontalSpacing = Arrangement.spacedBy(horizontalPadding)
                    val verticalSpacing = Arrangement.spacedBy(badgeCorner)
                    val flowModifier = modifier.fillMaxWidth(1.0f)
                    // Chips wrap onto a new line when the width runs out, with 8 units between
                    // chips and 6 between lines. One chip is drawn per entry in list order,
                    // duplicates included, and an empty list leaves only the label above.
                    FlowRow(modifier = flowModifier, horizontalArrangement = horizontalSpacing, verticalArrangement = verticalSpacing) {
                        for (node in cluster.nodes) {
                            ClusterChips.NodeChip(node, accent)
                        }
                    }
                    Spacer(modifier.height(16.dp))

                    // Recommendation box
                    val recommendationModifier = modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(horizontalPadding))
                            .background(Color.Black.copy(alpha = 0.3f), rectangleShape).padding(blockGap)
                    // The box is clipped to 8-unit corners, filled with black at 30 percent alpha
                    // and padded by 12 units, so the recommendation reads as an inset panel.
                    Box(recommendationModifier, topStart, false) {
                        Column(modifier, Arrangement.Top, start) {
                            val recommendationLabelStyle = typography.labelSmall
                            val labelWeight = FontWeight.Bold
                            Text("DIAGNOSTIC RECOMMENDATION:", color = accent, fontWeight = labelWeight, fontFamily = monospace,
                                    style = recommendationLabelStyle)
                            // A 4-unit gap separates the label from the recommendation text, whose
                            // wrapped lines use a 16-sp line height.
                            Spacer(modifier.height(verticalPadding))
                            val recommendation = cluster.recommendation
                            val recommendationStyle = typography.bodySmall
                            Text(recommendation, color = Palette.TextPrimary.copy(alpha = 0.9f), lineHeight = 16.sp,
                                    style = recommendationStyle)
                        }
                    }

                    // Optional action label aligned to the end
                    // actionLabel is read before the recommendation box is drawn. The end-aligned
                    // row and its 12-unit gap appear only when it is non-null.
                    if (actionLabel != null) {
                        Spacer(modifier.height(blockGap))
                        val actionRowModifier = modifier.fillMaxWidth(1.0f)
                        val end = Arrangement.End
                        Row(actionRowModifier, end, Alignment.Top) {
                            // Kotlin's uppercase() uses the root locale, so the label's casing
                            // does not depend on the device language.
                            val actionText = actionLabel.uppercase()
                            val actionStyle = typography.labelLarge
                            Text(actionText, modifier.padding(vertical = verticalPadding), color = accent, fontWeight = FontWeight.Bold,
                                    fontFamily = monospace, style = actionStyle)
                        }
                    }
                }
            }
        }
    }

    /**
     * The companion field is shared by every instance and every card on screen. Setting it back to
     * null makes the next score of 50 or more rebuild the heart.
     */
    companion object {
        /** The rounded heart icon, built on first use. */
        @JvmField
        var CachedFavoriteIcon: ImageVector? = null
    }
}
