/*
 * Gson model of the reply that carries an "upload" object, whose url names where the file is sent
 * next.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Starting {
    @SerializedName("upload")
    @Expose
    private Upload upload;

    public Upload getUpload() {
        return upload;
    }
}
