package id.co.alrozo.models.response;

import java.io.Serializable;
import java.util.ArrayList;

import jc.b_2;

/**
 * Serializing an instance succeeds only if every element of data is serializable too.
 */
public class ResponseModelArray<T> implements Serializable{

    @b_2("success")
    public Boolean success;
    @b_2("data")
    private ArrayList<T> data;
    @b_2("error")
    public String error;
    @b_2("code")
    public String code;
    @b_2("message")
    public String message;
    @b_2("error_code")
    public String errorCode;

    @b_2("error_credential")
    public boolean errorCredential;
}
