/*
 * Holds a single result string from a response, exposed to Gson under the field name Result.
 */
package com.dalrino.beans;

import com.google.gson.annotations.Expose;

public class FeedbackModel {

    @Expose
    private String Result;

    /**
     * 
     * @return
     *     The Result
     */
    public String getResult() {
        return Result;
    }

    /**
     * 
     * @param Result
     *     The Result
     */
    public void setResult(String Result) {
        this.Result = Result;
    }

}
