package id.co.alrozo.models.response.deleteaccount;

import java.io.Serializable;

import jc.b_2;

public class DeleteAccountReasonModel implements Serializable {
    /**
     * Holds one key and value pair, both plain text that may be null.
     */
    @b_2("key")
    public String key;
    @b_2("value")
    public String value;

}
