/*
 * Stand-in for the app's native libraries (c++_shared, native-lib, core_api, core_auth, core_data,
 * core_analytics, lib_appsflyer, lib_livechat). The original libraries are not used; this one holds
 * none of their values. Each JNI function answers from a plain key=value settings file whose path
 * comes from the environment variable ALROZO_NATIVE_PROPERTIES or, failing that, the Java system
 * property "alrozo.native.properties". The key is the Java/Kotlin method name. A key that is absent
 * (or no settings file at all) gives an empty string.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_ENTRIES 256

static struct { char *key; char *value; } entries[MAX_ENTRIES];
static int entry_count;
static int loaded;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static char *trim(char *s) {
    char *end;
    while (*s == ' ' || *s == '\t') s++;
    end = s + strlen(s);
    while (end > s && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\r' || end[-1] == '\n')) end--;
    *end = '\0';
    return s;
}

static void read_file(const char *path) {
    char line[2048];
    FILE *f = fopen(path, "r");
    if (f == NULL) return;
    while (entry_count < MAX_ENTRIES && fgets(line, sizeof line, f) != NULL) {
        char *s = trim(line), *eq;
        if (*s == '#' || *s == '!' || *s == '\0') continue;
        eq = strchr(s, '=');
        if (eq == NULL) continue;
        *eq = '\0';
        entries[entry_count].key = strdup(trim(s));
        entries[entry_count].value = strdup(trim(eq + 1));
        entry_count++;
    }
    fclose(f);
}

/* The settings path from the system property, or NULL; the caller frees it. */
static char *property_path(JNIEnv *env) {
    char *result = NULL;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get;
    jstring name, value;
    if (system == NULL) { (*env)->ExceptionClear(env); return NULL; }
    get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    if (get == NULL) { (*env)->ExceptionClear(env); return NULL; }
    name = (*env)->NewStringUTF(env, "alrozo.native.properties");
    value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, name);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); value = NULL; }
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        if (chars != NULL) {
            result = strdup(chars);
            (*env)->ReleaseStringUTFChars(env, value, chars);
        }
    }
    return result;
}

static void ensure_loaded(JNIEnv *env) {
    pthread_mutex_lock(&lock);
    if (!loaded) {
        const char *path = getenv("ALROZO_NATIVE_PROPERTIES");
        if (path != NULL && *path != '\0') {
            read_file(path);
        } else {
            char *prop = property_path(env);
            if (prop != NULL) { read_file(prop); free(prop); }
        }
        loaded = 1;
    }
    pthread_mutex_unlock(&lock);
}

static jstring setting(JNIEnv *env, const char *key) {
    int i;
    ensure_loaded(env);
    for (i = 0; i < entry_count; i++) {
        if (strcmp(entries[i].key, key) == 0) return (*env)->NewStringUTF(env, entries[i].value);
    }
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm; (void) reserved;
    return JNI_VERSION_1_6;
}

/* One String-returning JNI function: its second argument is the class (static) or the object. */
#define SETTING(cls, method, key) \
    JNIEXPORT jstring JNICALL Java_##cls##_##method(JNIEnv *env, jobject self) { \
        (void) self; return setting(env, key); }

/* id.co.alrozo.controllers.SharedController (native-lib) */
SETTING(id_co_alrozo_controllers_SharedController, galviMexBaseUrl, "galviMexBaseUrl")
SETTING(id_co_alrozo_controllers_SharedController, GoSquared, "GoSquared")
SETTING(id_co_alrozo_controllers_SharedController, livenessSDKKey, "livenessSDKKey")
SETTING(id_co_alrozo_controllers_SharedController, appsflyerSDKKey, "appsflyerSDKKey")
SETTING(id_co_alrozo_controllers_SharedController, captcha_1KEY, "captcha_KEY")
SETTING(id_co_alrozo_controllers_SharedController, safety_1net, "safety_net")

/* id.co.alrozo.controllers.EnSeed (native-lib) */
SETTING(id_co_alrozo_controllers_EnSeed, en_1seed_11, "en_seed_1")
SETTING(id_co_alrozo_controllers_EnSeed, en_1seed_12, "en_seed_2")
SETTING(id_co_alrozo_controllers_EnSeed, su_1seed_11, "su_seed_1")
SETTING(id_co_alrozo_controllers_EnSeed, su_1seed_12, "su_seed_2")

/* id.co.alrozo.core.core_api.helpers.NativeHelper (core_api) */
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, hostDUrl, "hostDUrl")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, hosturl, "hosturl")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, hostPPUrl, "hostPPUrl")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, hostDemoUrl, "hostDemoUrl")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, galviMexBaseUrl, "galviMexBaseUrl")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, livenessSDKKey, "livenessSDKKey")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, safety_1net, "safety_net")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, appsflyerSDKKey, "appsflyerSDKKey")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, GoSquared, "GoSquared")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, captcha_1KEY, "captcha_KEY")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, getUsStockSubDomain, "getUsStockSubDomain")
SETTING(id_co_alrozo_core_core_1api_helpers_NativeHelper, getApiSubDomain, "getApiSubDomain")

/* id.co.alrozo.core.core_auth.helpers.NativeHelper (core_auth) */
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpClientId, "idpClientId")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpClientIdD, "idpClientIdD")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpProjectId, "idpProjectId")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpProjectIdD, "idpProjectIdD")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpProjectIdDemo, "idpProjectIdDemo")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpApiKey, "idpApiKey")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpApiKeyD, "idpApiKeyD")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpApiKeyDemo, "idpApiKeyDemo")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpAppId, "idpAppId")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpAppIdD, "idpAppIdD")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, idpAppIdDemo, "idpAppIdDemo")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, hosturl, "hosturl")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, hostDUrl, "hostDUrl")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, hostPPUrl, "hostPPUrl")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, hostDemoUrl, "hostDemoUrl")
SETTING(id_co_alrozo_core_core_1auth_helpers_NativeHelper, getPassword, "getPassword")

/* id.co.alrozo.core.core_data.helpers.NativeHelper (core_data) */
SETTING(id_co_alrozo_core_core_1data_helpers_NativeHelper, id_1seed_11, "id_seed_1")
SETTING(id_co_alrozo_core_core_1data_helpers_NativeHelper, id_1seed_12, "id_seed_2")
SETTING(id_co_alrozo_core_core_1data_helpers_NativeHelper, en_1seed_11, "en_seed_1")
SETTING(id_co_alrozo_core_core_1data_helpers_NativeHelper, en_1seed_12, "en_seed_2")
SETTING(id_co_alrozo_core_core_1data_helpers_NativeHelper, su_1seed_11, "su_seed_1")
SETTING(id_co_alrozo_core_core_1data_helpers_NativeHelper, su_1seed_12, "su_seed_2")
SETTING(id_co_alrozo_core_core_1data_helpers_NativeHelper, salt, "salt")
SETTING(id_co_alrozo_core_core_1data_helpers_NativeHelper, biometricSalt, "biometricSalt")

/*
 * xorOperation(ByteArray): ByteArray. The original masks stored keys and values with a value of its
 * own; this stand-in has none, so the bytes come back unchanged (a fresh array), which keeps the
 * callers' store-then-read round trip working.
 */
JNIEXPORT jbyteArray JNICALL
Java_id_co_alrozo_core_core_1data_helpers_NativeHelper_xorOperation(JNIEnv *env, jobject self, jbyteArray data) {
    jsize length;
    jbyteArray result;
    jbyte *bytes;
    (void) self;
    if (data == NULL) return (*env)->NewByteArray(env, 0);
    length = (*env)->GetArrayLength(env, data);
    result = (*env)->NewByteArray(env, length);
    if (result == NULL || length == 0) return result;
    bytes = (*env)->GetByteArrayElements(env, data, NULL);
    if (bytes == NULL) return result;
    (*env)->SetByteArrayRegion(env, result, 0, length, bytes);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return result;
}

/* id.co.alrozo.core.core_analytics.helpers.NativeHelper (core_analytics) */
SETTING(id_co_alrozo_core_core_1analytics_helpers_NativeHelper, salt, "salt")
SETTING(id_co_alrozo_core_core_1analytics_helpers_NativeHelper, sdkKey, "sdkKey")

/* id.co.alrozo.lib.lib_indodax_appsflyer.helpers.NativeHelper (lib_appsflyer) */
SETTING(id_co_alrozo_lib_lib_1indodax_1appsflyer_helpers_NativeHelper, sdkKey, "sdkKey")

/* id.co.alrozo.lib.lib_livechat.NativeHelper (lib_livechat) */
SETTING(id_co_alrozo_lib_lib_1livechat_NativeHelper, zendesk_1account_1key, "zendesk_account_key")
SETTING(id_co_alrozo_lib_lib_1livechat_NativeHelper, zendesk_1app_1id, "zendesk_app_id")
SETTING(id_co_alrozo_lib_lib_1livechat_NativeHelper, zendesk_1application_1id, "zendesk_application_id")
SETTING(id_co_alrozo_lib_lib_1livechat_NativeHelper, zendesk_1chat_1appid, "zendesk_chat_appid")
SETTING(id_co_alrozo_lib_lib_1livechat_NativeHelper, zendesk_1oauth_1id, "zendesk_oauth_id")
SETTING(id_co_alrozo_lib_lib_1livechat_NativeHelper, zendesk_1url, "zendesk_url")
