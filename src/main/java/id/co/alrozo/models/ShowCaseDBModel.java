package id.co.alrozo.models;

import jc.b_2;

/**
 * A new instance starts with userSkip false and currentStep 0.
 */
public class ShowCaseDBModel {


    @b_2("userSkip")
    public boolean userSkip;

    @b_2("currentStep")
    public int currentStep;


}
