package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** The short name this package uses for Play services' advertising-id client; b() disconnects it. */
public class a_2 extends AdvertisingIdClient {
    public a_2(Context context) {
        super(context);
    }

    /** Ends the client's connection to the advertising-id service. */
    public final void b() {
        zza();
    }
}
