package id.co.alrozo.models.response.deleteaccount;

import java.io.Serializable;

import jc.b_2;

public class DeleteAccountStatus implements Serializable {
    @b_2("status")
    public String status;

    /**
     * This is a boxed Boolean, so unboxing it without a null check can throw.
     */
    @b_2("isdeleteaccount")
    public Boolean isDeleteAccount;
}
