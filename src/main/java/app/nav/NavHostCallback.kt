package app.nav

import androidx.navigation.NavHostController

/**
 * Auth is popped inclusively, so pressing back from main never returns to login.
 */
object NavHostCallback {
    // Leaves the auth flow for the main screen
    fun onLoginSuccess(navController: NavHostController): () -> Unit = {
        navController.navigate("main", NavRouteLambda.popUpToAuth)
    }
}
