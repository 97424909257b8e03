/*
 * The start command (see README): launches com.cyravia.app.MainActivity under Robolectric the way
 * Android's launcher starts it (MAIN/LAUNCHER intent, through CyraViaApp), with the licence server
 * stand-in running, prints the text the screen shows and saves a PNG screenshot to
 * target/screenshots/start.png. Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cyravia.app.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        LicenseServerStandIn().start().use {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, MainActivity::class.java)
            ActivityScenario.launch<MainActivity>(launch).use {
                // Lets the stored-key check (DataStore read, licence server) settle first.
                repeat(20) { Thread.sleep(100); compose.waitForIdle() }
                println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
                val bitmap = compose.onRoot().captureToImage().asAndroidBitmap()
                val file = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
                file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                println("screenshot ${bitmap.width}x${bitmap.height} -> ${file.absolutePath}")
            }
        }
    }
}
