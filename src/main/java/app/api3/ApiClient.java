package app.api3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.background.MockInterceptor;
import app.dialog3.ApiHelper;
import app.dialog3.UserAgentHelper;
import app.logs.AppLogger;
import app.prefs.DeviceIdentity;
import app.storage.PreferenceStore.PrefsReader;
import app.storage.PreferenceStore.SharedPrefsCache;

import api.AccountApi;

import com.google.gson.GsonBuilder;

import id.co.alrozo.controllers.SharedController;
import id.co.alrozo.core.core_api.helpers.NativeHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Deprecated(since = "Code V2 not used anymore")
public final class ApiClient {

    /**
     * Static initializer to ensure required native libraries are loaded.
     */
    static {
        // The static block runs once, before any constructor, so both libraries are loaded before
        // NativeHelper is called. c++_shared comes first so the shared C++ runtime is present when
        // native-lib loads.
        System.loadLibrary("c++_shared");
        System.loadLibrary("native-lib");
    }

    /**
     * Base host for API endpoints.
     */
    public String strHost;

    /**
     * Host returned by SharedController.galviMexBaseUrl().
     */
    public String strDynamic;

    /**
     * Application context.
     */
    public Context context;

    /**
     * OkHttp Client for the main host, with certificate pinning.
     */
    public OkHttpClient pinnedClient;

    /**
     * OkHttp Client that waits longer for read operations (LongReadClient).
     */
    public OkHttpClient longReadClient;

    /**
     * OkHttp Client without certificate pinning.
     */
    public OkHttpClient plainClient;

    public ApiHelper localStore;

    /** The same request runner as localStore, under the names the screens use. */
    public ApiHelper executor, taskExecutor, requestExecutor, requestRunner, requestQueue;

    public GsonConverterFactory gsonConverter;

    public AccountApi pinnedApiService;

    public AccountApi plainApiService;

    public AccountApi longTimeoutApiService;

    public AccountApi apiDomainService;

    /**
     * Builds every client and Retrofit service up front. A non-empty stored dynamic host replaces
     * the native host in the pinned, plain and "api." services and in AppLogger.baseUrl.
     */
    public ApiClient(Context thisContext) {
        NativeHelper instance = NativeHelper.INSTANCE;
        strHost = instance.hosturl();
        strDynamic = SharedController.galviMexBaseUrl();
        this.context = thisContext;

        //interceptor shared by all clients
        MockInterceptor interceptor = new MockInterceptor(thisContext);

        //declare the variable for dynamic environment
        boolean isEnvironmentDynamic = false;

        //generate the certificates for the SSL pinning
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(strHost, "sha256/p0MlJ2DpM/1agzIldh+XWUFQ4mfkn1giZZ8kMyAT2rk=")
                .add(strHost, "sha256/EklGYZN1WkvAdBH4dIEmVeZ7kvSShI1961jCUp8+YII=")
                .add(strHost, "sha256/vn0e1DEpYDnOWeNSH0IkuvrS8iIAE7x5aB7EolDUxS0=")
                .build();

        new PrefsReader();
        new SharedPrefsCache();
        new SharedPrefsCache();
        new PrefsReader();

        //gets the dynamic host value
        String strHostDynamic = PrefsReader.getString(thisContext,"SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data");

        //if the dynamic host value is not empty or null then overwrite the default host with the dynamic host value
        if(!TextUtils.isEmpty(strHostDynamic)){
            isEnvironmentDynamic = true;
            String strAppendedDynamicHost = "https://"+strHostDynamic;
            Uri uriDynamic = Uri.parse(strAppendedDynamicHost);
            String strNewHostDynamic = uriDynamic.getHost();

            //determine what certificates based to the host fetched
            if(strNewHostDynamic.equalsIgnoreCase(instance.hostDUrl())){
                pinner = new CertificatePinner.Builder()
                        .add(strNewHostDynamic, "sha256/nDJ4BsruY5SsWo5OAYselGAy98e5RwPJv2umYzsbQ3I=")
                        .add(strNewHostDynamic, "sha256/81Wf12bcLlFHQAfJluxnzZ6Frg+oJ9PWY/Wrwur8viQ=")
                        .add(strNewHostDynamic, "sha256/hxqRlPTu1bMS/0DITB1SSu0vd4u/8l8TjPgfaAp63Gc=")
                        .build();
            }else if(strNewHostDynamic.equalsIgnoreCase(instance.hostDemoUrl())){
                pinner = new CertificatePinner.Builder()
                        .add(strNewHostDynamic, "sha256/cm7hTieRiUihOz4RRVWq8ilORcYeEIOXygr/IhNJGSM=")
                        .add(strNewHostDynamic, "sha256/kIdp6NNEd8wsugYyyIYFsi1ylMCED3hZbSR8ZFsa/A4=")
                        .add(strNewHostDynamic, "sha256/mEflZT5enoR1FuXLgYYGqnVEoZvmf9c2bVBpiOjYQ0c=")
                        .build();
            }else{
                pinner = new CertificatePinner.Builder()
                        .add(strHost, "sha256/mKl8E7rZC4Ap9y1ldfUjLAPNjBmp1D7xghH5IgRN08U=")
                        .add(strHost, "sha256/3kcNJzkUJ1RqMXJzFX4Zxux5WfETK+uL6Viq9lJNn4o=")
                        .add(strHost, "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o=")
                        .build();
            }
        }

        // Both branches hand the pinner to this client. With a dynamic host stored, the pinner
        // chosen for that host is used.
        if(!isEnvironmentDynamic){
            // Client with SSL Pinning
            pinnedClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .certificatePinner(pinner)
                    .build();
        }else{
            // Client with SSL Pinning for the dynamic host
            pinnedClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .certificatePinner(pinner)
                    .build();
        }

        // The read timeout is 300 seconds, against 10 everywhere else. Only longTimeoutApiService
        // uses this client.
        longReadClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        // Regular client without SSL Pinning
        plainClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.setLenient();
        gsonBuilder.disableHtmlEscaping();
        // One converter instance is shared by all four services.
        this.gsonConverter = GsonConverterFactory.create(gsonBuilder.create());

        //determine what host to use, dynamic or normal host
        strHost = !TextUtils.isEmpty(strHostDynamic) ? strHostDynamic:strHost;

        AppLogger.baseUrl = "https://" + strHost + "/api/v3/";

        Retrofit.Builder buildPinnedApiService
                = new Retrofit.Builder();
        // Retrofit needs a base URL ending in "/". The trailing slash keeps relative endpoint
        // paths under /api/v3/.
        buildPinnedApiService.baseUrl("https://" + strHost + "/api/v3/");
        buildPinnedApiService.addConverterFactory(gsonConverter);
        buildPinnedApiService.client(pinnedClient);
        pinnedApiService = buildPinnedApiService.build().create(AccountApi.class);

        // Build the Retrofit instance with Gson converter
        Retrofit.Builder buildPlainApiService
                = new Retrofit.Builder();
        buildPlainApiService.baseUrl("https://" + strHost + "/api/v3/");
        buildPlainApiService.addConverterFactory(gsonConverter);
        buildPlainApiService.client(plainClient);
        plainApiService = buildPlainApiService.build().create(AccountApi.class);

        // Service on the advance AI host with the long read timeout
        Retrofit.Builder buildLongTimeoutApiService
                = new Retrofit.Builder();
        // This uses strDynamic from SharedController, so the stored dynamic-env override does not
        // change it.
        buildLongTimeoutApiService.baseUrl("https://" + strDynamic + "/");
        buildLongTimeoutApiService.addConverterFactory(gsonConverter);
        buildLongTimeoutApiService.client(longReadClient);
        longTimeoutApiService = buildLongTimeoutApiService.build().create(AccountApi.class);

        // Service on the "api." subdomain of the host
        Retrofit.Builder buildApiDomainApiService
                = new Retrofit.Builder();
        // This service shares pinnedClient. CertificatePinner matches hostnames exactly, so pins
        // added for strHost are not applied to this "api." host.
        buildApiDomainApiService.baseUrl("https://api." + strHost + "/");
        buildApiDomainApiService.addConverterFactory(gsonConverter);
        buildApiDomainApiService.client(pinnedClient);
        apiDomainService = buildApiDomainApiService.build().create(AccountApi.class);

        localStore = new ApiHelper(context);
        executor = taskExecutor = requestExecutor = requestRunner = requestQueue = localStore;

        new PrefsReader();
        new SharedPrefsCache();
        new SharedPrefsCache();
        DeviceIdentity.getDeviceId(this.context);
        UserAgentHelper.getUserAgent();
        new GsonBuilder().create();
    }
}
