package captcha;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread factory that uses a given pattern for the thread name
 */
public final class CaptchaThreadFactory implements ThreadFactory {
    
    public final String namePrefix;
    public final AtomicInteger counter;
    public final int mode;
    
    /**
     *
     * @param namePrefixGen counter used for numbered thread names
     */
    public CaptchaThreadFactory(AtomicInteger namePrefixGen) {
        mode = 1;
        namePrefix = "reCaptcha";
        counter = namePrefixGen;
    }
    
    @Override
    public final Thread newThread(Runnable r) {
        String name = null;
        // The constructor always sets mode 1, so all threads share one name. The numbered branch
        // would give "reCaptcha-1", then "reCaptcha-2", and so on.
        switch (mode) {
            case 1:
                name = namePrefix;
                break;
                
            default:
                
                name = namePrefix + "-" + counter.incrementAndGet();
                break;
        }
        
        Thread t = new Thread(r, name);
        // Daemon, so these threads never keep the JVM alive on their own.
        t.setDaemon(true);
        return t;
    }
    
}
