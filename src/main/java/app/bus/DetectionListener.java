/*
 * Callback that receives each detection step change and free-text messages.
 */
package app.bus;

public interface DetectionListener {

    void onStep(DetectionStep step);

    void onMessage(String message);
}
