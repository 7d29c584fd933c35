package id.co.alrozo.models.response.account;

import java.io.Serializable;
import java.util.List;

import jc.b_2;

import errors.ErrorItem;

public class EnableGAuthResponse implements Serializable {
    @b_2("error_type")
    private List<ErrorItem> errorType;

    /**
     * Returns the field directly, and it is null if no error list was set.
     */
    public final List<ErrorItem> getErrorType() {
        return this.errorType;
    }
}
