package com.dravafen.rakshit.easyFileConverterPaid.Rest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one output format entry. String fields stay null when their key is absent.
 */
public class OutputFormat {
    @SerializedName("inputformat")
    @Expose
    private String inputformat;
    @SerializedName("outputformat")
    @Expose
    private String outputformat;
    @SerializedName("converter")
    @Expose
    private String converter;
    /**
     * Gson builds this nested JSON object into a Converteroptions. If the object is missing or
     * null, the getter returns null, so callers must check before reading its fields.
     */
    @SerializedName("converteroptions")
    @Expose
    private Converteroptions converteroptions;
    @SerializedName("shortnote")
    @Expose
    private String shortnote;
    @SerializedName("postid")
    @Expose
    private String postid;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * maxtime is typed Object, so a numeric value arrives as Double. It is null when the key is
     * absent.
     */
    @SerializedName("maxtime")
    @Expose
    private Object maxtime;
    @SerializedName("group")
    @Expose
    private String group;

    /**
     * 
     * @return
     *     The inputformat
     */
    public String getInputformat() {
        return inputformat;
    }

    /**
     * 
     * @param inputformat
     *     The inputformat
     */
    public void setInputformat(String inputformat) {
        this.inputformat = inputformat;
    }

    /**
     * 
     * @return
     *     The outputformat
     */
    public String getOutputformat() {
        return outputformat;
    }

    /**
     * 
     * @param outputformat
     *     The outputformat
     */
    public void setOutputformat(String outputformat) {
        this.outputformat = outputformat;
    }

    /**
     * 
     * @return
     *     The converter
     */
    public String getConverter() {
        return converter;
    }

    /**
     * 
     * @param converter
     *     The converter
     */
    public void setConverter(String converter) {
        this.converter = converter;
    }

    /**
     * 
     * @return
     *     The converteroptions
     */
    public Converteroptions getConverteroptions() {
        return converteroptions;
    }

    /**
     * 
     * @param converteroptions
     *     The converteroptions
     */
    public void setConverteroptions(Converteroptions converteroptions) {
        this.converteroptions = converteroptions;
    }

    /**
     * 
     * @return
     *     The shortnote
     */
    public String getShortnote() {
        return shortnote;
    }

    /**
     * 
     * @param shortnote
     *     The shortnote
     */
    public void setShortnote(String shortnote) {
        this.shortnote = shortnote;
    }

    /**
     * 
     * @return
     *     The postid
     */
    public String getPostid() {
        return postid;
    }

    /**
     * 
     * @param postid
     *     The postid
     */
    public void setPostid(String postid) {
        this.postid = postid;
    }

    /**
     * 
     * @return
     *     The mode
     */
    public String getMode() {
        return mode;
    }

    /**
     * 
     * @param mode
     *     The mode
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * 
     * @return
     *     The note
     */
    public String getNote() {
        return note;
    }

    /**
     * 
     * @param note
     *     The note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 
     * @return
     *     The maxtime
     */
    public Object getMaxtime() {
        return maxtime;
    }

    /**
     * 
     * @param maxtime
     *     The maxtime
     */
    public void setMaxtime(Object maxtime) {
        this.maxtime = maxtime;
    }

    /**
     * 
     * @return
     *     The group
     */
    public String getGroup() {
        return group;
    }

    /**
     * 
     * @param group
     *     The group
     */
    public void setGroup(String group) {
        this.group = group;
    }

}
