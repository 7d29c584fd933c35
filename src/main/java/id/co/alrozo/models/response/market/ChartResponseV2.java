package id.co.alrozo.models.response.market;

import jc.b_2;

public class ChartResponseV2 {
    /**
     * Unlike most responses here, the keys are capitalized; every value, including time and
     * volume, is a String.
     */
    @b_2("Time")
    public String time;
    @b_2("Open")
    public String open;
    @b_2("High")
    public String high;
    @b_2("Low")
    public String low;
    @b_2("Close")
    public String close;
    @b_2("Volume")
    public String volume;
}
