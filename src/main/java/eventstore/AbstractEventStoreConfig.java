package eventstore;

/**
 * The limits of the event store: how much it may hold, how many events one load returns, how long
 * a writer waits for the database lock, how old an event may get before clean-up and how large one
 * stored payload may be.
 */
public abstract class AbstractEventStoreConfig {

    /** 10 MB of storage, loads of 200, a 10 s lock wait, a week's age, 80 KB payloads. */
    public static final EventStoreConfig DEFAULT =
            new EventStoreConfig(10L * 1024 * 1024, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getLoadBatchSize();

    public abstract int getMaxBlobByteSizePerRow();

    public abstract long getMaxStorageSizeInBytes();
}
