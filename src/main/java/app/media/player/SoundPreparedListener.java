/*
 * Starts the SoundPlayer's MediaPlayer when asynchronous preparation finishes; a failure to start
 * is only logged through ViewFinder, so that sound is skipped.
 */
package app.media.player;

import app.util.ViewFinder;

import android.media.MediaPlayer;

public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
   public final SoundPlayer soundPlayer;

   @Override
   public final void onPrepared(MediaPlayer mp) {
      try {
         soundPlayer.player.start();
      } catch (Exception e) {
         ViewFinder.log("start media player failed:" + e.getMessage());
      }

   }

   public SoundPreparedListener(SoundPlayer soundPlayer) {
      this.soundPlayer = soundPlayer;
   }
}
