/*
 * A closed set of three data-less modes, each a singleton object.
 */
package app.screenstate

sealed class ScreenMode {
    object ModeAlpha : ScreenMode()
    object ModeBeta  : ScreenMode()
    object ModeGamma : ScreenMode()
}
