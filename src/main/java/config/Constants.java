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

    /**
     * App modes: crypto (lite or pro, chosen by the stored view mode) is codeFirst, US stock is codeSecond.
     * modeAdvanced is the US stock mode, in which the main screen loads the stock waiting-list status.
     */
    public static final Integer
            CRYPTO_MODE = codeFirst,
            US_STOCK_MODE = codeSecond,
            modeAdvanced = codeSecond;

    public static final Long
            releaseTimestamp = 1753660800L; //2025-07-28 00:00:00 UTC
}
