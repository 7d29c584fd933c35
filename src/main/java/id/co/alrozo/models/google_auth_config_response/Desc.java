package id.co.alrozo.models.google_auth_config_response;

import java.util.ArrayList;

import jc.b_2;

public class Desc {
    @b_2("install_gauth_now")
    public String installGauthNow;

    @b_2("apa_itu_gauth")
    public String apaItuGauth;

    @b_2("penjelasan_apa_itu_gauth")
    public String penjelasanApaItuGauth;

    @b_2("mengapa_gauth")
    public String mengapaGauth;

    @b_2("bagaimana_install_gauth")
    public String bagaimanaInstallGauth;

    /**
     * Unlike the other texts, this one holds several strings, one per list entry, and it may be
     * null.
     */
    @b_2("penjelasan_mengapa_gauth")
    public ArrayList<String> penjelasanMengapaGauth;
}
