/*
 * Gson model of a process status reply: its own url plus nested input and output objects. Keys
 * missing from the JSON leave their fields null, so getOutput is null until a reply includes
 * "output".
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Process {
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("input")
    @Expose
    private Input input;
    @SerializedName("output")
    @Expose
    private Output output;

    public String getUrl() {
        return url;
    }

    public Input getInput() {
        return input;
    }

    public Output getOutput() {
        return output;
    }
}
