package database;

/** Holds the name of a chart setting's preference store; no validation is done. */
public final class DatabaseNameHolder {
    public final String name;

    public DatabaseNameHolder(String name) {
        this.name = name;
    }
}
