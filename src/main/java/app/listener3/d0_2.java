package app.listener3;

/** The shared utility instance under its short name, as the indexing session code takes it. */
public final class d0_2 {
    public static final d0_2 a = new d0_2();

    private d0_2() {
    }
}
