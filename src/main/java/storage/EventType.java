package storage;

/**
 * The kinds of telemetry records the liveness SDK keeps until they are sent: each has its own
 * folder of record files, its upload endpoint, the number of pending files a normal upload waits
 * for (threshold) and the number of files sent in one request (batchSize).
 */
public enum EventType {
    EVENT("event", 5, 3),
    LOG("log", 5, 3),
    CRASH("crash", 1, 3);

    public final String endpoint;
    public final int threshold;
    public final int batchSize;

    EventType(String endpoint, int threshold, int batchSize) {
        this.endpoint = endpoint;
        this.threshold = threshold;
        this.batchSize = batchSize;
    }
}
