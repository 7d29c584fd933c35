package codec;

/** Turns messages into the bytes that are sent: an Encoder takes a message and returns its bytes. */
public final class MessageCodec {

    private MessageCodec() {
    }

    public interface Encoder {
        Object apply(Object message);
    }
}
