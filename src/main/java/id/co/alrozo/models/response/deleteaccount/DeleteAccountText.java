package id.co.alrozo.models.response.deleteaccount;

import java.io.Serializable;
import java.util.List;

import jc.b_2;

public class DeleteAccountText implements Serializable {
    @b_2("text")
    public String text;

    /**
     * This list of key and value reasons is null until assigned.
     */
    @b_2("reason")
    public List<DeleteAccountReasonModel> reason;
}
