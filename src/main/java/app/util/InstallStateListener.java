package app.util;

import com.google.android.play.core.install.InstallState;

import listeners.UpdateProgressListener;

public final class InstallStateListener implements u9.a_2 {
  public final AppUpdateManager updateManager;

  public InstallStateListener(AppUpdateManager updateManager) {
    this.updateManager = updateManager;
  }

  @Override
  public final void a(Object o) {
    InstallState state = (InstallState) o;
    // Status 2 reports progress and status 11 reports completion; other statuses are ignored.
    if (state.c() == 2) {
      long progressBytes = state.a();
      long totalBytes = state.e();
      // Bytes become whole kilobytes, so 2,048,000 bytes gives 2000.
      int progressKb = NumberUtils.toInt(progressBytes) / 1024;
      int totalKb = NumberUtils.toInt(totalBytes) / 1024;
      UpdateProgressListener listener = this.updateManager.updateListener;
      if (listener != null) {
        listener.onProgress(progressKb, totalKb);
      }
    } else if (state.c() == 11) {
      UpdateProgressListener listener = this.updateManager.updateListener;
      if (listener != null) {
        listener.onCompleted();
      }
    }
  }
}
