/*
 * Plays raw sound resources through one shared MediaPlayer and can repeat them. play resets the
 * player, loads the resource and prepares it asynchronously. SoundPreparedListener starts playback
 * once it is ready. When cancelable is true, SoundCompletionListener posts message 1500 after
 * delayMillis, and the main-looper handler turns that back into play with the same sound. The
 * repeat goes on until enabled is false or another play replaces it. delayMillis is shared state,
 * rewritten by each play call that passes its guard.
 */
package app.media.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.FileDescriptor;

public final class SoundPlayer {
   public MediaPlayer player;
   public Context context;
   public boolean enabled = true;
   public Handler handler;
   public long delayMillis;

   public SoundPlayer(Context context) {
      this.context = context;
      this.player = new MediaPlayer();
      this.handler = new Handler(Looper.getMainLooper()) {
         @Override
         public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1500 is the delayed replay message posted when a repeating sound completes
            if (msg.what == 1500 && SoundPlayer.this.handler != null) {
               Object sound = msg.obj;
               SoundPlayer.this.play((Integer) sound, SoundPlayer.this.delayMillis, true);
            }

         }
      };
   }

   /**
    * Does nothing when the player is null, the sound is -1 or enabled is false. Any exception
    * while loading or preparing is swallowed, so a bad resource id simply plays nothing.
    */
   public final void play(int sound, long delayed, boolean cancelable) {
      if (this.player != null && sound != -1 && this.enabled) {
         this.delayMillis = delayed;
         if (this.handler != null) {
            // Dropping queued replays first lets a new sound cancel a pending repeat of the
            // previous one, instead of both playing in turn.
            this.handler.removeMessages(1500);
         }

         if (this.player != null) {
            try {
               // reset returns the player to its idle state, which setDataSource needs before a
               // new source can be set.
               this.player.reset();
            } catch (Exception ignored) {
            }
         }

         try {
            AssetFileDescriptor afd = this.context.getResources().openRawResourceFd(sound);
            MediaPlayer mediaPlayer = this.player;
            FileDescriptor fileDescriptor = afd.getFileDescriptor();
            long startOffset = afd.getStartOffset();
            long length = afd.getLength();
            mediaPlayer.setDataSource(fileDescriptor, startOffset, length);
            afd.close();
            this.player.setOnPreparedListener(new SoundPreparedListener(this));
            if (cancelable) {
               this.player.setOnCompletionListener(new SoundCompletionListener(this, sound));
            } else {
               // Clearing the listener keeps a completion listener left from an earlier cancelable
               // play from posting another replay.
               this.player.setOnCompletionListener(null);
            }

            // prepareAsync returns at once; playback starts later in SoundPreparedListener, not
            // here.
            this.player.prepareAsync();
         } catch (Exception ignored) {
         }

      }
   }
}
