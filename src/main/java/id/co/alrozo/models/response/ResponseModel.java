package id.co.alrozo.models.response;

import jc.b_2;

public class ResponseModel<T> {
    @b_2("success")
    public Boolean success;
    @b_2("data")
    public T data;

    @b_2("error")
    public String error;
    @b_2("code")
    public String code;
    @b_2("message")
    public String message;
    @b_2("error_code")
    public String errorCode;

    /**
     * This is a primitive, so it is false unless set, whereas success is a nullable Boolean.
     */
    @b_2("error_credential")
    public boolean errorCredential;

}
