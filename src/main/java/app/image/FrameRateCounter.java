/*
 * Keeps a running average frame rate from the intervals between frames. recordFrame measures each
 * interval with the wall clock, while recordDelay takes it from the caller. Both share totalDelay,
 * frameCount and frameRate, and apply the same outlier filter before updating the average.
 */
package app.image;

import java.util.concurrent.atomic.AtomicLong;

public final class FrameRateCounter {
   public final AtomicLong frameCount = new AtomicLong(0L);
   public long totalDelay;
   public long lastFrameTime;
   public float frameRate;

   public final void recordFrame() {
      // Near the long limit only the frame count keeps growing
      if (this.totalDelay > 9223372036854765807L) {
         this.frameCount.incrementAndGet();
      } else {
         long now = System.currentTimeMillis();
         long last = this.lastFrameTime;
         // The first call only stores a timestamp, because there is no interval to measure yet.
         if (last == 0L) {
            this.lastFrameTime = now;
         } else {
            int elapsed = (int)(now - last);
            // A zero or negative interval (a clock step back or the same millisecond) returns
            // without moving lastFrameTime.
            if (elapsed <= 0) {
               return;
            }

            this.lastFrameTime = now;
            float rate = this.frameRate;
            // An interval is accepted only if its instantaneous rate is within ten times the
            // current rate. At 30 fps, 33 ms gives about 30.3 and is accepted, while 1 ms gives
            // 1000, differs by 970 (not under 300) and is dropped.
            if (rate == 0.0F || Math.abs(1000.0F / elapsed - rate) < this.frameRate * 10.0F) {
               this.totalDelay += (long)elapsed;
               long count = this.frameCount.incrementAndGet();
               // The rate is 1000 divided by the mean delay. For example, totalDelay 100 over 3
               // frames is about 33.3 ms, or about 30 fps.
               this.frameRate = 1000.0F / ((float)this.totalDelay / count);
            }
         }
      }

   }

   /**
    * Same filter and average as recordFrame, but the caller supplies the delay in milliseconds.
    * Zero or negative delays are ignored.
    */
   public final void recordDelay(int delay) {
      if (this.totalDelay > 9223372036854765807L) {
         this.frameCount.incrementAndGet();
      } else if (delay > 0) {
         float rate = this.frameRate;
         boolean accepted;
         if (rate == 0.0F || Math.abs(1000.0F / delay - rate) < this.frameRate * 10.0F) {
            accepted = true;
         } else {
            accepted = false;
         }

         if (accepted) {
            this.totalDelay += (long)delay;
            long count = this.frameCount.incrementAndGet();
            this.frameRate = 1000.0F / ((float)this.totalDelay / count);
         }
      }

   }
}
