/*
 * Immutable value holding five event store settings: maximum storage size, load batch size, the
 * timeout for entering the critical section, the clean-up age and the maximum blob size per row.
 * The getters implement AbstractEventStoreConfig, and equals, hashCode and toString each use all
 * five fields.
 */
package eventstore;

public final class EventStoreConfig extends AbstractEventStoreConfig {
  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  public EventStoreConfig(
      long maxStorageSizeInBytes,
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      long eventCleanUpAge,
      int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public final int getCriticalSectionEnterTimeoutMs() {
    return criticalSectionEnterTimeoutMs;
  }

  @Override
  public final long getEventCleanUpAge() {
    return eventCleanUpAge;
  }

  @Override
  public final int getLoadBatchSize() {
    return loadBatchSize;
  }

  @Override
  public final int getMaxBlobByteSizePerRow() {
    return maxBlobByteSizePerRow;
  }

  @Override
  public final long getMaxStorageSizeInBytes() {
    return maxStorageSizeInBytes;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AbstractEventStoreConfig, not only this class, and compares through the getters.
    // Two configs are equal when all five values match.
    if (o instanceof AbstractEventStoreConfig) {
      AbstractEventStoreConfig other = (AbstractEventStoreConfig) o;
      return maxStorageSizeInBytes == other.getMaxStorageSizeInBytes()
          && loadBatchSize == other.getLoadBatchSize()
          && criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs()
          && eventCleanUpAge == other.getEventCleanUpAge()
          && maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field in turn is xored into h, then h is multiplied by the constant. A long field is
    // first folded to 32 bits by xoring its high half onto its low half, so both halves count: for
    // example 2^32 folds to 1. Equal configs hash alike because the same five values are used.
    int h = 1000003;
    h ^= (int) (maxStorageSizeInBytes ^ (maxStorageSizeInBytes >>> 32));
    h *= 1000003;
    h ^= loadBatchSize;
    h *= 1000003;
    h ^= criticalSectionEnterTimeoutMs;
    h *= 1000003;
    h ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
    h *= 1000003;
    h ^= maxBlobByteSizePerRow;
    return h;
  }

  @Override
  public final String toString() {
    return new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=")
        .append(maxStorageSizeInBytes)
        .append(", loadBatchSize=")
        .append(loadBatchSize)
        .append(", criticalSectionEnterTimeoutMs=")
        .append(criticalSectionEnterTimeoutMs)
        .append(", eventCleanUpAge=")
        .append(eventCleanUpAge)
        .append(", maxBlobByteSizePerRow=")
        .append(maxBlobByteSizePerRow)
        .append("}")
        .toString();
  }
}
