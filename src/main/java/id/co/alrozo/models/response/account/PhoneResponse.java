package id.co.alrozo.models.response.account;

import java.io.Serializable;
import java.util.List;

import jc.b_2;

public class PhoneResponse implements Serializable{
    /**
     * This is null until assigned, so missing and empty lists need separate checks.
     */
    @b_2("list")
    public List<PhonesNew> list;
}
