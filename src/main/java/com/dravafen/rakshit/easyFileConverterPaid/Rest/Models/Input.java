/*
 * Gson model of the "input" object inside a Process reply; only its "name" field is mapped.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Input {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
