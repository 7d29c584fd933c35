package com.google.gson;

/**
 * The app's short name for Gson's builder (GsonBuilder is final, so this one hands its settings
 * on): g serializes nulls, j escapes HTML characters (on by default, as in GsonBuilder), l makes
 * the reader lenient; a() builds the Gson.
 */
public final class d_2 {

    public boolean g;

    public boolean j = true;

    public boolean l;

    public Gson a() {
        GsonBuilder builder = new GsonBuilder();
        if (g) {
            builder.serializeNulls();
        }
        if (!j) {
            builder.disableHtmlEscaping();
        }
        if (l) {
            builder.setLenient();
        }
        return builder.create();
    }
}
