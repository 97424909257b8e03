/*
 * Supplies the top bar: topBarContent renders a Material 3 TopAppBar whose title slot calls the
 * shared titleContent instance, which draws bold title text in the onBackground colour.
 */
package app.boost.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * variant 0 draws the "Vitalis" text. Any other variant passes titleContent to TopAppBar.
 */
class AppTitleLambda(arity: Int, @JvmField val variant: Int) : @Composable () -> Unit {

    companion object {

        @JvmField
        val titleContent = AppTitleLambda(2, 0)

        @JvmField
        val topBarContent = AppTitleLambda(2, 1)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                Text("Vitalis", color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.Bold)
            }

            else -> {
                // The bar's container uses colorScheme.background, the colour that onBackground in
                // the title is paired with, so the title text stays readable against the bar.
                TopAppBar(
                    title = { titleContent() },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
                )
            }
        }
    }
}
