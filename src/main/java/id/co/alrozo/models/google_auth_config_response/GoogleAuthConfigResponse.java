package id.co.alrozo.models.google_auth_config_response;

import jc.b_2;

public class GoogleAuthConfigResponse {
    /**
     * This nested object is null until assigned, so check it before reading its texts.
     */
    @b_2("desc")
    public Desc desc;

    @b_2("secret")
    public String secret;

    @b_2("url")
    public String url;
}
