package delivery;

/**
 * The outcome of handing a message to its transport: BoundListener completes the waiting task with
 * it once the delivery has been scheduled without an error.
 */
public class DeliveryResult {
}
