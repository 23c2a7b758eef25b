/*
 * Builds the navigation graph from a NavHostController supplied through a CompositionLocal, and
 * maps each Screen route to its view.
 */
package com.velbezo.elder.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.velbezo.elder.view.Home
import com.velbezo.elder.view.Robot

/**
 * A static local, so providing a new controller recomposes the whole subtree below the provider.
 */
val LocalNavController: ProvidableCompositionLocal<NavHostController> =
    staticCompositionLocalOf<NavHostController> {
        error("No NavController  provided!")
    }

@Composable
fun RegistNav() {
    // Must run under a provider of LocalNavController, or the default throws
    // IllegalStateException.
    val navController = LocalNavController.current
    // The Home route opens first.
    NavHost(navController = navController, startDestination = Screen.Home.route)
    {

        composable (Screen.Home.route) {
            Home()
        }
         composable (Screen.Robot.route) {
            Robot()
        }
    }
}
