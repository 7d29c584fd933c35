package support;

/**
 * Holder of {@link Function}, the mapping step of a query: it turns its input (for the event
 * store, the open database) into the query's result. eventstore.LastUploadTimeQuery implements it
 * beside SqlEventStore.Operation, whose apply has the same shape.
 */
public final class Mapper {
    private Mapper() {
    }

    public interface Function {
        Object apply(Object obj);
    }
}
