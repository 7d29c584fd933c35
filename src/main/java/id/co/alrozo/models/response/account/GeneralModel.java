package id.co.alrozo.models.response.account;

import java.io.Serializable;

import jc.b_2;

public class GeneralModel implements Serializable{
    /**
     * All three fields are text, including id, so compare them with equals.
     */
    @b_2("id")
    public String id;

    @b_2("name")
    public String name;

    @b_2("key")
    public String key;
}
