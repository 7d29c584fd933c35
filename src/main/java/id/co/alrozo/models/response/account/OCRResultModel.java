/*
 * Holds the fields read from an OCR result object, every one of them a String. Its JSON keys are
 * camelCase and match the field names exactly, unlike the snake_case keys used by most models
 * here. Dates such as birthDate arrive as text and are not parsed.
 */
package id.co.alrozo.models.response.account;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OCRResultModel implements Serializable{
    @SerializedName("identityId")
    public String identityId;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("birthDate")
    public String birthDate;
    @SerializedName("nationality")
    public String nationality;
    @SerializedName("occupation")
    public String occupation;
    @SerializedName("address")
    public String address;
    @SerializedName("rtrw")
    public String rtrw;
    @SerializedName("village")
    public String village;
    @SerializedName("gender")
    public String gender;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("religion")
    public String religion;
    @SerializedName("birthPlace")
    public String birthPlace;
    @SerializedName("maritalStatus")
    public String maritalStatus;
    @SerializedName("district")
    public String district;
}
