/*
 * Gson model of an options JSON object whose keys map onto the fields through @SerializedName.
 * Only resizemode is typed String; the other seven fields are Object, filled by Gson with a
 * String, Double, Boolean, map or list to match the JSON value. Each getter and setter passes its
 * field through untouched.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options {
    /**
     * A numeric resize value arrives as a Double, so 50 becomes 50.0, while a quoted one stays a
     * String.
     */
    @SerializedName("resize")
    @Expose
    private Object resize;
    /**
     * A JSON number here is read as its text; an object or array makes parsing fail.
     */
    @SerializedName("resizemode")
    @Expose
    private String resizemode;
    @SerializedName("resizeenlarge")
    @Expose
    private Object resizeenlarge;
    /**
     * A rotation sent as 90 is held as the Double 90.0, so casting it to Integer throws
     * ClassCastException.
     */
    @SerializedName("rotate")
    @Expose
    private Object rotate;
    @SerializedName("grayscale")
    @Expose
    private Object grayscale;
    @SerializedName("strip_metatags")
    @Expose
    private Object stripMetatags;
    @SerializedName("command")
    @Expose
    private Object command;
    /**
     * A missing density key leaves this null, and by default Gson leaves null fields out when
     * writing JSON.
     */
    @SerializedName("density")
    @Expose
    private Object density;

    /**
     * 
     * @return
     *     The resize
     */
    public Object getResize() {
        return resize;
    }

    /**
     * 
     * @param resize
     *     The resize
     */
    public void setResize(Object resize) {
        this.resize = resize;
    }

    /**
     * 
     * @return
     *     The resizemode
     */
    public String getResizemode() {
        return resizemode;
    }

    /**
     * 
     * @param resizemode
     *     The resizemode
     */
    public void setResizemode(String resizemode) {
        this.resizemode = resizemode;
    }

    /**
     * 
     * @return
     *     The resizeenlarge
     */
    public Object getResizeenlarge() {
        return resizeenlarge;
    }

    /**
     * 
     * @param resizeenlarge
     *     The resizeenlarge
     */
    public void setResizeenlarge(Object resizeenlarge) {
        this.resizeenlarge = resizeenlarge;
    }

    /**
     * 
     * @return
     *     The rotate
     */
    public Object getRotate() {
        return rotate;
    }

    /**
     * 
     * @param rotate
     *     The rotate
     */
    public void setRotate(Object rotate) {
        this.rotate = rotate;
    }

    /**
     * 
     * @return
     *     The grayscale
     */
    public Object getGrayscale() {
        return grayscale;
    }

    /**
     * 
     * @param grayscale
     *     The grayscale
     */
    public void setGrayscale(Object grayscale) {
        this.grayscale = grayscale;
    }

    /**
     * 
     * @return
     *     The stripMetatags
     */
    public Object getStripMetatags() {
        return stripMetatags;
    }

    /**
     * 
     * @param stripMetatags
     *     The strip_metatags
     */
    public void setStripMetatags(Object stripMetatags) {
        this.stripMetatags = stripMetatags;
    }

    /**
     * 
     * @return
     *     The command
     */
    public Object getCommand() {
        return command;
    }

    /**
     * 
     * @param command
     *     The command
     */
    public void setCommand(Object command) {
        this.command = command;
    }

    /**
     * 
     * @return
     *     The density
     */
    public Object getDensity() {
        // Callers must check the runtime class before using the value as a number.
        return density;
    }

    /**
     * 
     * @param density
     *     The density
     */
    public void setDensity(Object density) {
        // Any object is accepted; Gson writes it out by its runtime class.
        this.density = density;
    }

}
