/*
 * Holds input, output format and mode strings, set once through the constructor in that order.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest.Models;

public class ProessBody {
    private String mode;

    private String input;

    private String outputformat;

    public ProessBody(String inp, String outformat, String m) {
        input = inp;
        outputformat = outformat;
        mode = m;
    }
}
