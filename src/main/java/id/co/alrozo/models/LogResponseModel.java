package id.co.alrozo.models;

import java.io.Serializable;

import jc.b_2;

/**
 * A request body and its response held as plain strings. Both start null.
 */
public class LogResponseModel implements Serializable {
    @b_2("body")
    public String body;

    @b_2("response")
    public String response;
}
