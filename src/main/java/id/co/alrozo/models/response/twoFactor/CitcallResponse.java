package id.co.alrozo.models.response.twoFactor;

import java.io.Serializable;
import java.util.ArrayList;

import jc.b_2;

public class CitcallResponse implements Serializable {
    /**
     * The token list is null when the key is absent.
     */
    @b_2("token")
    public ArrayList<String> token;
}
