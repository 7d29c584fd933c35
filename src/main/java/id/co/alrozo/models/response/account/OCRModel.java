package id.co.alrozo.models.response.account;

import java.io.Serializable;

import jc.b_2;

public class OCRModel implements Serializable{
    @b_2("id")
    public String id;
    /**
     * The nested result is null until assigned, so check it before reading its fields.
     */
    @b_2("result")
    public OCRResultModel result;
}
