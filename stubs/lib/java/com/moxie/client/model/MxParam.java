// Small in-repo stand-in for com.moxie.client.model.MxParam of the Moxie data-collection SDK,
// which no registry here serves. Its setters keep nothing.
package com.moxie.client.model;

public class MxParam {
    public void setUserId(String userId) {
    }

    public void setApiKey(String apiKey) {
    }

    public void setTitleParams(TitleParams titleParams) {
    }
}
