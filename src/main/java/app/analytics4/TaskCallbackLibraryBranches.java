// Library-only branches moved out of TaskCallback: the served Facebook SDK, Firebase and Google datatransport libraries (and the Smartech stand-in) do this work under their real names; this file stays out of the build.
package app.analytics4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;
import android.util.JsonReader;
import com.facebook.GraphRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.protobuf.CodedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import codec.MessageCodec;
import components.RegistrarProcessor;
import crashguard.CrashGuard;
import app.crash2.CrashHandler;
import encoding.ReportEncoder;
import eventcontext.EventContext;
import eventcontext.EventContexts;
import eventfilter.BlockedParamsFilter;
import eventfilter.RuleBasedFilter;
import app.filter.SensitiveParamsFilter;
import instrument.InstrumentData;
import instrument.InstrumentFiles;
import instrument.InstrumentFlags;
import instrument.ReportFileFilter;
import mapping.Mapper;
import measurement.MeasurementClient;
import app.analytics5.AnalyticsEvent;
import priority.PriorityMapping;
import privacysandbox.TriggerRegistrar;
import protomsg.ProtoMessage;
import reportjson.ReportJsonTransform;
import requests.RequestCallback;
import app.events.EventRestrictionManager;
import sdkinternal.AppSettings;
import sdkinternal.FeatureCheckTask;
import sdkinternal.FeatureToggles;
import gatekeeper.GateKeeperStore;
import sdkinternal.SdkUtil;
import sdkinternal.SettingsLoader;
import sdkinternal.Validation;
import threadcheck.ThreadCheckHandler;
import transport.PayloadTransformer;
import eventstore.EventStore;

/**
 * Dispatches on a fixed kind code so one class can serve as many single-method callbacks:
 * cursor-to-list mapping, JSON and protobuf serialization, installer and target-SDK lookups, JSON
 * parsing, failure forwarding and feature-toggle reactions. Most interface methods switch on kind,
 * and any kind not listed in a switch falls to that switch's default branch, so an instance gives
 * a meaningful result mainly from the method its kind was built for. setFeatureEnabled carries
 * most of the shared state: it sets static flags and fields on filter, registrar and
 * crash-handling classes. For kinds 10 to 14 that work is wrapped so a Throwable goes to
 * CrashGuard.handle instead of propagating. Kind 7 queues three further asynchronous feature
 * checks, and the default kind installs a crash handler and uploads saved crash-shield reports.
 */
final class TaskCallbackLibraryBranches implements Mapper, ResultEvent.AssetsListDialogListener.Extractor,
        FeatureToggles.Callback, EventStore.CursorFunction, MessageCodec.Encoder, RegistrarProcessor,
        ReportJsonTransform.ObjectParser, PayloadTransformer, OnFailureListener {
    /**
     * Picks the branch in every switching method; it is final and set once in the constructor, so
     * an instance always behaves as the same callback variant.
     */
    public final int kind;

    TaskCallbackLibraryBranches(int kind) {
        this.kind = kind;
    }

    // TaskCallback.apply, every kind but 17
    @Override
    public final Object apply(Object o) {
        // Kinds 0, 3, 4 and 5 return constants without reading o; any kind not listed here is
        // treated as a protobuf message to serialize in the default branch.
        switch (kind) {
            case 0:
                return Boolean.TRUE;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 16:
                {
                    // Columns are read by index: 1 is the name, 2 an integer priority mapped
                    // through PriorityMapping, 3 optional Base64 extras, and column 0 is not read.
                    // The cursor is read to its end and is not closed in this method.
                    Cursor cursor = (Cursor) o;
                    ArrayList list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        EventContext.Builder builder = EventContexts.newBuilder();
                        builder.setName(cursor.getString(1));
                        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // Flag 0 is Base64.DEFAULT; a null column gives null extras rather than an
                        // empty array.
                        builder.extras = extras == null ? null : Base64.decode(extras, 0);
                        list.add(builder.build());
                    }
                    return list;
                }
            case 18:
                {
                    Cursor cursor = (Cursor) o;
                    // Only the first row counts: a cursor whose first row holds 42 in column 0
                    // gives Long 42, later rows are ignored, and an empty cursor gives null.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
                }
            case 25:
                {
                    AnalyticsEvent event = (AnalyticsEvent) o;
                    // The event is written as JSON text through the shared encoder and returned as
                    // UTF-8 bytes; if encoding throws IOException, whatever text was written
                    // before the failure is returned instead.
                    ReportEncoder encoder = ReportJsonTransform.ENCODER;
                    StringWriter writer = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        encoder.encode(event, writer);
                    } catch (IOException e) {
                    }
                    return writer.toString().getBytes(Charset.forName("UTF-8"));
                }
            default:
                {
                    ProtoMessage message = (ProtoMessage) o;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // The buffer is sized exactly from computeSerializedSize, e.g. 10 gives a
                        // 10-byte array that writeTo then fills; any value but zero from N0 after
                        // writing raises IllegalStateException rather than returning the array.
                        int size = message.computeSerializedSize(null);
                        byte[] bytes = new byte[size];
                        CodedOutputStream.a_2 output = new CodedOutputStream.a_2(bytes, size);
                        message.writeTo(output);
                        if (output.N0() != 0) {
                            throw new IllegalStateException("Did not write as much data as expected.");
                        }
                        return bytes;
                    } catch (IOException e) {
                        // An IOException from writing is rethrown unchecked, with a message the
                        // message object builds for the byte array target.
                        throw new RuntimeException(message.errorMessage("byte array"), e);
                    }
                }
        }
    }

    @Override
    public final List collectComponents(ComponentRegistrar registrar) {
        // Ignores kind and returns the registrar's own component list.
        return registrar.getComponents();
    }

    @Override
    public final String getInstallerName(Context context) {
        // Kind 19 reports the target SDK as a decimal string, e.g. targetSdkVersion 33 becomes 33;
        // with no ApplicationInfo the result is an empty string.
        switch (kind) {
            case 19:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                }
            default:
                {
                    // Every other kind looks up which package installed this app; a null answer,
                    // as for an app with no recorded installer, gives an empty string, otherwise
                    // the name is passed through FirebaseCommonRegistrar.b.
                    String installerPackageName = context.getPackageManager()
                            .getInstallerPackageName(context.getPackageName());
                    return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
                }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Only kind 28 passes the exception on, to d_2.h; every other kind ignores it.
        switch (kind) {
            case 28:
                com.pritanor.android.d.d_2.h(e);
                return;
            default:
                return;
        }
    }

    @Override
    public final Object readJson(JsonReader reader) {
        // Kind 22 reads an object, kind 23 an array item, and every other kind an entry, each
        // through ReportJsonTransform.
        switch (kind) {
            case 22:
                return ReportJsonTransform.parseObject(reader);
            case 23:
                return ReportJsonTransform.parseArrayItem(reader);
            default:
                return ReportJsonTransform.parseEntry(reader);
        }
    }

    @Override
    public final void setFeatureEnabled(boolean enabled) {
        // Holds the parsed blocked-parameter set for kind 13; it stays null if the parsing step
        // throws past its inner catch.
        HashSet<String> blocked = null;
        switch (kind) {
            // With enabled true and k_2.c() holding, three asynchronous gatekeeper checks are
            // queued for crash, error and ANR reporting, each with its own callback object;
            // nothing here waits for them.
            case 7:
                {
                    if (enabled && com.facebook.k_2.c()) {
                        FeatureToggles.Feature crashReport = FeatureToggles.Feature.CrashReport;
                        TaskCallback crashCallback = new TaskCallback(15);
                        GateKeeperStore.fetchAsync(new FeatureCheckTask(crashCallback, crashReport));
                        FeatureToggles.Feature errorReport = FeatureToggles.Feature.ErrorReport;
                        BankSelectListener errorCallback = new BankSelectListener(9);
                        GateKeeperStore.fetchAsync(new FeatureCheckTask(errorCallback, errorReport));
                        FeatureToggles.Feature anrReport = FeatureToggles.Feature.AnrReport;
                        ReportFeatureCallback anrCallback = new ReportFeatureCallback(12);
                        GateKeeperStore.fetchAsync(new FeatureCheckTask(anrCallback, anrReport));
                    }
                    return;
                }
            // Kind 8 can only set c_2.o to true; a call with false leaves any earlier value in
            // place.
            case 8:
                if (enabled) {
                    com.facebook.c_2.o = true;
                }
                return;
            case 10:
                if (enabled) {
                    // Kinds 10 to 14 share one pattern: skip if CrashGuard already marks the class
                    // as crashing, otherwise run the setup and hand any Throwable to
                    // CrashGuard.handle for that class.
                    if (!CrashGuard.isCrashing(RuleBasedFilter.class)) {
                        try {
                            RuleBasedFilter.INSTANCE.loadRules();
                            // The rule filter is switched on only when loading produced at least
                            // one rule; an empty rule set leaves enabled as it was.
                            if (!RuleBasedFilter.rules.isEmpty()) {
                                RuleBasedFilter.enabled = true;
                            }
                        } catch (Throwable e) {
                            CrashGuard.handle(RuleBasedFilter.class, e);
                        }
                    }
                }
                return;
            case 11:
                if (enabled) {
                    if (!CrashGuard.isCrashing(TriggerRegistrar.class)) {
                        try {
                            TriggerRegistrar.enabled = true;
                            TriggerRegistrar.client = new MeasurementClient(com.facebook.c_2.a());
                            TriggerRegistrar.triggerUrl = "https://www." + com.facebook.c_2.s
                                    + "/privacy_sandbox/mobile/register/trigger";
                        } catch (Throwable e) {
                            CrashGuard.handle(TriggerRegistrar.class, e);
                        }
                    }
                }
                return;
            case 12:
                if (enabled) {
                    if (!CrashGuard.isCrashing(EventRestrictionManager.class)) {
                        try {
                            EventRestrictionManager.isLoaded = true;
                            EventRestrictionManager.instance.loadRestrictiveParams();
                        } catch (Throwable e) {
                            CrashGuard.handle(EventRestrictionManager.class, e);
                        }
                    }
                }
                return;
            case 13:
                if (enabled) {
                    if (!CrashGuard.isCrashing(BlockedParamsFilter.class)) {
                        try {
                            // Loading repeats until it succeeds: once a nonempty set has made
                            // enabled true, later calls do nothing, but an empty result leaves
                            // enabled false and the next call loads again.
                            if (!BlockedParamsFilter.enabled) {
                                BlockedParamsFilter filter = BlockedParamsFilter.INSTANCE;
                                if (!CrashGuard.isCrashing(filter)) {
                                    try {
                                        // Settings are queried for c_2.b() with false as the
                                        // second argument; with no settings, blockedParams keeps
                                        // its previous value.
                                        AppSettings settings = SettingsLoader.query(com.facebook.c_2.b(), false);
                                        if (settings != null) {
                                            JSONArray params = settings.blockedParams;
                                            if (!CrashGuard.isCrashing(filter)) {
                                                try {
                                                    HashSet<String> parsed;
                                                    try {
                                                        // A null result or an exception while converting the
                                                        // JSON array gives an empty set, so a settings
                                                        // object without blocked parameters leads to enabled
                                                        // being false below.
                                                        parsed = SdkUtil.toStringSet(params);
                                                        if (parsed == null) {
                                                            parsed = new HashSet<>();
                                                        }
                                                    } catch (Exception e) {
                                                        parsed = new HashSet<>();
                                                    }
                                                    blocked = parsed;
                                                } catch (Throwable e) {
                                                    CrashGuard.handle(filter, e);
                                                }
                                            }
                                            BlockedParamsFilter.blockedParams = blocked;
                                        }
                                    } catch (Throwable e) {
                                        CrashGuard.handle(filter, e);
                                    }
                                }
                                // enabled ends true only when at least one parameter name is held
                                // in blockedParams.
                                BlockedParamsFilter.enabled = !BlockedParamsFilter.blockedParams.isEmpty();
                            }
                        } catch (Throwable e) {
                            CrashGuard.handle(BlockedParamsFilter.class, e);
                        }
                    }
                }
                return;
            case 14:
                if (enabled) {
                    if (!CrashGuard.isCrashing(SensitiveParamsFilter.class)) {
                        try {
                            SensitiveParamsFilter.enabled = true;
                            SensitiveParamsFilter.INSTANCE.initialize();
                        } catch (Throwable e) {
                            CrashGuard.handle(SensitiveParamsFilter.class, e);
                        }
                    }
                }
                return;
            default:
                // On the default kind with enabled true, pending crash reports are sent when
                // k_2.c() holds, and a CrashHandler is installed once, built from the previous
                // default uncaught-exception handler.
                if (enabled) {
                    // Holding CrashHandler.LOCK keeps the null check and the install together, so
                    // two concurrent calls cannot both install a handler.
                    synchronized (CrashHandler.LOCK) {
                        if (com.facebook.k_2.c()) {
                            CrashHandler.CrashReportSender.sendPendingReports();
                        }
                        if (CrashHandler.instance == null) {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            Thread.setDefaultUncaughtExceptionHandler(
                                    CrashHandler.instance = new CrashHandler(defaultUncaughtExceptionHandler));
                        }
                    }
                    // Reports are uploaded only when CrashShield is on, k_2.c() holds and
                    // SdkUtil.isRestricted() is false; CrashGuard.enabled is raised whenever
                    // CrashShield is on, even if nothing was sent.
                    if (FeatureToggles.isEnabled(FeatureToggles.Feature.CrashShield)) {
                        InstrumentFlags.crashShieldEnabled = true;
                        if (com.facebook.k_2.c() && !SdkUtil.isRestricted()) {
                            File dir = InstrumentFiles.getDirectory();
                            File[] files;
                            // A missing directory and a failed listing both become an empty array,
                            // so the loop below runs zero times.
                            if (dir == null) {
                                files = new File[0];
                            } else {
                                files = dir.listFiles(new ReportFileFilter(0));
                                if (files == null) {
                                    files = new File[0];
                                }
                            }
                            ArrayList requests = new ArrayList<>();
                            int length = files.length;
                            for (int i = 0; i < length; i++) {
                                File file = files[i];
                                InstrumentData data = new InstrumentData(file);
                                // Only files that InstrumentData reports as valid become requests;
                                // each posts its text under the crash_shield key to the path
                                // formed by c_2.b() followed by /instruments, with a
                                // RequestCallback built from that data. A JSONException skips that
                                // file.
                                if (data.isValid()) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("crash_shield", data.toString());
                                        String path = String.format("%s/instruments",
                                                Arrays.copyOf(new Object[]{com.facebook.c_2.b()}, 1));
                                        requests.add(GraphRequest.c_2.h(null, path, object, new RequestCallback(data, 1)));
                                    } catch (JSONException e) {
                                    }
                                }
                            }
                            // All requests go out as one batch, passed to Validation.check and run
                            // on the executor from c_2.c(); when no file was valid nothing is
                            // sent.
                            if (!requests.isEmpty()) {
                                com.facebook.f_2 batch = new com.facebook.f_2(requests);
                                Validation.check(batch);
                                new com.facebook.e(batch).executeOnExecutor(com.facebook.c_2.c(), new Void[0]);
                            }
                        }
                        CrashGuard.enabled = true;
                    }
                    if (FeatureToggles.isEnabled(FeatureToggles.Feature.ThreadCheck)) {
                        // Reading the state makes sure the handler class is loaded.
                        int state = ThreadCheckHandler.STATE;
                    }
                }
                return;
        }
    }
}
