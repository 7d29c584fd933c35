package id.co.alrozo.models.response.general.reason;

import java.io.Serializable;

import jc.b_2;

public class ReasonModel implements Serializable {

    /**
     * value and text are both strings, and either may be null.
     */
    @b_2("value")
    public String value;

    @b_2("text")
    public String text;
}
