package app.checks;

/** The Kotlin runtime checks that the stock detail listeners call, from runtime.Intrinsics. */
public class Intrinsics extends runtime.Intrinsics {
}
