/*
 * A composable function object: invoking it lays content out in a Column padded 16 dp. It can be
 * passed wherever a @Composable () -> Unit is expected.
 */
package effects

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The inside of an AnimatedCard: [content] with the card's padding. */
class CardContent(val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(Modifier.padding(16.dp)) { content() }
    }
}
