package id.co.alrozo.models.response.home;

import java.io.Serializable;

import jc.b_2;

/**
 * Serializable, so instances can be written with Java serialization; every field is a String.
 */
public class HelpLinkModel implements Serializable {
    @b_2("value")
    public String value;
    @b_2("text_en")
    public String textEn;
    @b_2("text_id")
    public String textId;
}
