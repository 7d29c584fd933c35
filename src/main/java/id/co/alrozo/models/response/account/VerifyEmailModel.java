package id.co.alrozo.models.response.account;

import java.io.Serializable;

import jc.b_2;

/**
 * This is the only field, and it stays null unless assigned.
 */
public class VerifyEmailModel implements Serializable {

    @b_2("message")
    public String message;
}
