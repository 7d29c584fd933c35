package id.co.alrozo.models.response.general.kredibledoc;

import jc.b_2;

public class KredibleDocList {
    @b_2("name")
    public String name;

    @b_2("value")
    public String value;

    /**
     * This is text here, whereas KredibelOptionModel stores ocr as a Boolean.
     */
    @b_2("ocr")
    public String ocr;
}
