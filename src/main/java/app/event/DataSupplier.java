package app.event;

/**
 * Builds one telemetry record (a {@link TelemetryEvent} or a {@link TelemetrySnapshot}) when the
 * reporter asks for it; a null result is skipped by the reporter.
 */
public interface DataSupplier<T> {
    T get();
}
