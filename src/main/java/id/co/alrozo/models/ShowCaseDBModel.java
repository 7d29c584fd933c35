/*
 * Gson-mapped record of userSkip and currentStep, which default to false and 0 when their keys are
 * missing.
 */
package id.co.alrozo.models;

import com.google.gson.annotations.SerializedName;

public class ShowCaseDBModel {


    @SerializedName("userSkip")
    public boolean userSkip;

    @SerializedName("currentStep")
    public int currentStep;


}
