// Stand-in for the push SDK's network response (vendor SDK not served by Maven Central): the body text and the
// kind of API call it answers.
package com.pritanor.android.network.models;

public class SMTResponse {
    private String response;
    private String smtApiTypeID;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getSmtApiTypeID() {
        return smtApiTypeID;
    }

    public void setSmtApiTypeID(String smtApiTypeID) {
        this.smtApiTypeID = smtApiTypeID;
    }
}
