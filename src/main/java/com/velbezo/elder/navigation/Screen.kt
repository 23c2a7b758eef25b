/*
 * Sealed set of destinations, each carrying the route that NavHost matches.
 */
package com.velbezo.elder.navigation

sealed class Screen(val route: String) {
    object Home : Screen("home")
    object Robot : Screen("robot")
}
