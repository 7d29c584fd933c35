/*
 * Client builder for a Google Play services Api. buildClient constructs a zzw from the given
 * context, looper, client settings and both connection callbacks; the options object obj is not
 * passed on.
 */
package auth.phone;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth_api_phone.zzw;

import auth.callbacks.ConnectionCallbacks;
import auth.callbacks.ConnectionFailedListener;

import auth.client.ClientSettings;

public final class PhoneAuthClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks,
            ConnectionFailedListener connectionFailedListener) {
        return new zzw(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
