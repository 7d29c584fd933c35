// Stand-in for a push SDK internal data holder (shrunk name; vendor SDK not served by Maven Central), named only
// as an argument type by the app's dispatch classes.
package com.pritanor.android.f;

public final class b_2 {
}
