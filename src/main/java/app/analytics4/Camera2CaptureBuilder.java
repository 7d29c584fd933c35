/*
 * Copies capture settings from a use case into the builder passed to its one method, and the class
 * holds no state, so the shared INSTANCE can serve every caller. If the use case has a default
 * config, its template type, its d entry and its b options seed the builder first. Then the
 * template type and capture callback are looked up under CaptureRequestKeys options, and interop
 * options built from the same use case are set last.
 */
package app.analytics4;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;

import camera2interop.InteropOptions;
import camera.capture.CaptureRequestKeys;
import cameracore.CaptureOptionsFactory;
import cameracore.CaptureOptionsMap;

public class Camera2CaptureBuilder implements androidx.camera.core.impl.d_2.b_2 {
  public static final Camera2CaptureBuilder INSTANCE = new Camera2CaptureBuilder();

  /**
   * Copies the use case's default capture config, template type, capture callback and
   * camera2 specific options into the given builder.
   */
  @Override
  public void a(@NonNull androidx.camera.core.impl.i useCase,
                @NonNull androidx.camera.core.impl.d_2.a_2 builder) {
    androidx.camera.core.impl.d_2 defaultConfig = useCase.B();
    androidx.camera.core.impl.f_2 options = androidx.camera.core.impl.n_2.A;
    androidx.camera.core.impl.a_2 captureOption = androidx.camera.core.impl.d_2.h;
    HashSet surfaceSet = new HashSet<>();
    androidx.camera.core.impl.m_2 mutableOptions = androidx.camera.core.impl.m_2.B();
    ArrayList callbacks = new ArrayList<>();
    CaptureOptionsMap tags = CaptureOptionsFactory.create();
    ArrayList surfaceList = new ArrayList<>(surfaceSet);
    androidx.camera.core.impl.n_2 optionsBundle = androidx.camera.core.impl.n_2.A(mutableOptions);
    CaptureOptionsMap emptyTags = CaptureOptionsMap.EMPTY;
    ArrayMap tagMap = new ArrayMap<>();
    for (String key : tags.keys()) {
      tagMap.put(key, tags.get(key));
    }
    CaptureOptionsMap tagsCopy = new CaptureOptionsMap(tagMap);
    int templateType = -1;
    new androidx.camera.core.impl.d_2(surfaceList, optionsBundle, -1, callbacks, false, tagsCopy, null);
    // With no default config, templateType stays -1 and options keeps the static n_2.A value, so
    // those become the fallbacks used below.
    if (defaultConfig != null) {
      templateType = defaultConfig.c;
      builder.a(defaultConfig.d);
      options = defaultConfig.b;
    }
    builder.b = androidx.camera.core.impl.m_2.C(options);
    Object templateTypeOption = CaptureRequestKeys.TEMPLATE_TYPE_OPTION;
    // templateType, either -1 or the default config's value, is passed as the second argument for
    // the template type option key.
    builder.c = (Integer) useCase.d(CaptureRequestKeys.TEMPLATE_TYPE_OPTION, templateType);
    EmptyCaptureCallback defaultCallback = new EmptyCaptureCallback();
    // A fresh EmptyCaptureCallback is passed as the fallback. Whichever callback comes back is
    // wrapped in CaptureCallbackWrapper, which CaptureListUtils.addCaptureCallback later unwraps
    // to this same inner callback.
    CameraCaptureSession.CaptureCallback callback = useCase.d(CaptureRequestKeys.CAPTURE_CALLBACK_OPTION, defaultCallback);
    builder.b(new CaptureCallbackWrapper(callback));
    builder.c(InteropOptions.Builder.from(useCase).build());
  }

}
