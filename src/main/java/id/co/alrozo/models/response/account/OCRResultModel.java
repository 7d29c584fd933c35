package id.co.alrozo.models.response.account;

import java.io.Serializable;

import jc.b_2;

public class OCRResultModel implements Serializable{
    /**
     * The annotation names here are camelCase, unlike the snake_case ones in the other models, so
     * keep them exact.
     */
    @b_2("identityId")
    public String identityId;
    @b_2("fullName")
    public String fullName;
    /**
     * The birth date stays raw text and is not parsed here.
     */
    @b_2("birthDate")
    public String birthDate;
    @b_2("nationality")
    public String nationality;
    @b_2("occupation")
    public String occupation;
    @b_2("address")
    public String address;
    @b_2("rtrw")
    public String rtrw;
    @b_2("village")
    public String village;
    @b_2("gender")
    public String gender;
    @b_2("province")
    public String province;
    @b_2("city")
    public String city;
    @b_2("religion")
    public String religion;
    @b_2("birthPlace")
    public String birthPlace;
    @b_2("maritalStatus")
    public String maritalStatus;
    @b_2("district")
    public String district;
}
