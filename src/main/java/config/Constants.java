package config;

public final class Constants {

    /**
     * codeDefault aliases codeBase, so both hold 100.
     */
    public static final Integer
            maxFileSizeKb = 512,
            maxAttachments = 3,
            codeFirst = 101,
            codeSecond = 102,
            codeBase = 100,
            codeDefault = codeBase;

    public static final Long
            releaseTimestamp = 1753660800L; //2025-07-28 00:00:00 UTC
}
