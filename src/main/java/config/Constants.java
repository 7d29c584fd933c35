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

    /**
     * Result codes a screen finishes with: registration ended by its session timeout, and a price
     * alarm added. Both lie above the platform's RESULT_FIRST_USER.
     */
    public static final int
            CREATE_ACCOUNT_SESSION_TIMOUT = 201,
            PRICE_ALARM_ADD_NEW_DATA = 202;

    public static final Long
            releaseTimestamp = 1753660800L; //2025-07-28 00:00:00 UTC
}
