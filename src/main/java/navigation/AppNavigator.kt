package navigation

/** The app's navigator ([app.navigation3.NavigationManager]), under the name the lite home keeps it by. */
typealias AppNavigator = app.navigation3.NavigationManager
