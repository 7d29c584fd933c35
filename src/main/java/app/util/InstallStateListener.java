/*
 * Forwards in-app update install states to the UpdateHolder's dialog: one status reports download
 * progress in kilobytes through onScrolled, and another calls onScrollStart. Every other status is
 * ignored, as is every state while the holder has no dialog.
 */
package app.util;

import app.listeners.ScrollListener;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
  public final UpdateHolder updateManager;

  public InstallStateListener(UpdateHolder updateManager) {
    this.updateManager = updateManager;
  }

  @Override
  public final void onStateUpdate(InstallState state) {
    if (state.installStatus() == 2) {
      long progressBytes = state.bytesDownloaded();
      long totalBytes = state.totalBytesToDownload();
      // Bytes are narrowed to int before dividing, e.g. 2,560,000 bytes gives 2500 KB; toIntExact
      // throws for sizes above Integer.MAX_VALUE.
      int progressKb = Math.toIntExact(progressBytes) / 1024;
      int totalKb = Math.toIntExact(totalBytes) / 1024;
      ScrollListener listener = this.updateManager.getDialog();
      if (listener != null) {
        listener.onScrolled(progressKb, totalKb);
      }
    } else if (state.installStatus() == 11) {
      ScrollListener listener = this.updateManager.getDialog();
      if (listener != null) {
        listener.onScrollStart();
      }
    }
  }
}
