package id.co.alrozo.models.response.account;

import java.io.Serializable;

import jc.b_2;

public class KredibelOptionModel implements Serializable {

    @b_2("name")
    public String name;
    @b_2("value")
    public String value;
    /**
     * Both flags are boxed Booleans, so test them for null before unboxing.
     */
    @b_2("active")
    public Boolean active;
    @b_2("ocr")
    public Boolean ocr;
}
