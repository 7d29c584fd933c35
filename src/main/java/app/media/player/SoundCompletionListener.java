/*
 * When a sound finishes, posts message 1500 carrying that sound's resource id to the player's
 * handler, delayed by the player's current delayMillis, so the handler plays it again. Nothing is
 * posted when the handler is null.
 */
package app.media.player;

import android.media.MediaPlayer;
import android.os.Message;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
   public final SoundPlayer soundPlayer;
   public final int sound;

   @Override
   public final void onCompletion(MediaPlayer mp) {
      if (soundPlayer.handler != null) {
         Message msg = Message.obtain();
         msg.what = 1500;
         msg.obj = sound;
         soundPlayer.handler.sendMessageDelayed(msg, soundPlayer.delayMillis);
      }

   }

   public SoundCompletionListener(SoundPlayer soundPlayer, int sound) {
      this.soundPlayer = soundPlayer;
      this.sound = sound;
   }
}
