/*
 * Gson model of a converter-options JSON object: each @SerializedName gives the JSON key that the
 * field below it reads from and writes to, and @Expose keeps the field when Gson is built to skip
 * unmarked fields. Fields typed String expect text; the rest are typed Object, so Gson fills them
 * with whatever JSON value arrives. OutputFormat holds one of these in its converteroptions field.
 * Every getter returns its field unchanged and every setter stores its argument without checks.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Converteroptions {
    /**
     * A JSON number here is read as its text, so 128 arrives as the String "128"; a JSON object or
     * array in this slot makes parsing fail.
     */
    @SerializedName("video_codec")
    @Expose
    private String videoCodec;
    @SerializedName("video_bitrate")
    @Expose
    private String videoBitrate;
    /**
     * Gson turns a value read into an Object field into a String, Double, Boolean, map or list to
     * match the JSON shape; a JSON null or a missing key leaves the field null.
     */
    @SerializedName("video_resolution")
    @Expose
    private Object videoResolution;
    @SerializedName("video_ratio")
    @Expose
    private Object videoRatio;
    /**
     * Numbers always become Double, so 30 arrives as 30.0 and a cast to Integer fails.
     */
    @SerializedName("video_fps")
    @Expose
    private Object videoFps;
    @SerializedName("audio_codec")
    @Expose
    private String audioCodec;
    /**
     * Like the other fields, a null here is left out when Gson writes JSON unless serializeNulls
     * is turned on.
     */
    @SerializedName("audio_bitrate")
    @Expose
    private String audioBitrate;
    @SerializedName("audio_channels")
    @Expose
    private Object audioChannels;
    @SerializedName("audio_frequency")
    @Expose
    private Object audioFrequency;
    /**
     * A quoted value such as "10" stays a String while an unquoted 10 becomes the Double 10.0, so
     * readers must handle both.
     */
    @SerializedName("trim_from")
    @Expose
    private Object trimFrom;
    @SerializedName("trim_to")
    @Expose
    private Object trimTo;
    @SerializedName("audio_normalize")
    @Expose
    private Object audioNormalize;
    @SerializedName("thumbnail_format")
    @Expose
    private Object thumbnailFormat;
    @SerializedName("thumbnail_size")
    @Expose
    private Object thumbnailSize;
    /**
     * A count sent as 3 is held as the Double 3.0, whose intValue is 3.
     */
    @SerializedName("thumbnail_count")
    @Expose
    private Object thumbnailCount;
    /**
     * Whether this holds a Boolean or another kind depends on the JSON sent; the field type fixes
     * nothing.
     */
    @SerializedName("strip_metatags")
    @Expose
    private Object stripMetatags;
    @SerializedName("video_transpose")
    @Expose
    private Object videoTranspose;
    /**
     * A JSON object here becomes a map keyed by String, and an array becomes a list, each holding
     * values of the same kinds.
     */
    @SerializedName("command")
    @Expose
    private Object command;
    @SerializedName("audio_all_streams")
    @Expose
    private Object audioAllStreams;
    @SerializedName("subtitles_copy")
    @Expose
    private Object subtitlesCopy;
    @SerializedName("subtitles_srt")
    @Expose
    private Object subtitlesSrt;
    /**
     * Same rules as subtitles_srt above: any JSON value is kept as its matching Java kind.
     */
    @SerializedName("subtitles_ass")
    @Expose
    private Object subtitlesAss;

    /**
     * 
     * @return
     *     The videoCodec
     */
    public String getVideoCodec() {
        // Returns null when the key was missing or null in the JSON and no setter has run.
        return videoCodec;
    }

    /**
     * 
     * @param videoCodec
     *     The video_codec
     */
    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    /**
     * 
     * @return
     *     The videoBitrate
     */
    public String getVideoBitrate() {
        return videoBitrate;
    }

    /**
     * 
     * @param videoBitrate
     *     The video_bitrate
     */
    public void setVideoBitrate(String videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    /**
     * 
     * @return
     *     The videoResolution
     */
    public Object getVideoResolution() {
        // The result's class depends on the JSON received, so test it with instanceof before
        // casting.
        return videoResolution;
    }

    /**
     * 
     * @param videoResolution
     *     The video_resolution
     */
    public void setVideoResolution(Object videoResolution) {
        // When written back out, Gson serializes the stored value by its runtime class, so a
        // String and a Double produce different JSON.
        this.videoResolution = videoResolution;
    }

    /**
     * 
     * @return
     *     The videoRatio
     */
    public Object getVideoRatio() {
        return videoRatio;
    }

    /**
     * 
     * @param videoRatio
     *     The video_ratio
     */
    public void setVideoRatio(Object videoRatio) {
        this.videoRatio = videoRatio;
    }

    /**
     * 
     * @return
     *     The videoFps
     */
    public Object getVideoFps() {
        return videoFps;
    }

    /**
     * 
     * @param videoFps
     *     The video_fps
     */
    public void setVideoFps(Object videoFps) {
        this.videoFps = videoFps;
    }

    /**
     * 
     * @return
     *     The audioCodec
     */
    public String getAudioCodec() {
        // Returns null whenever the JSON had no audio_codec key.
        return audioCodec;
    }

    /**
     * 
     * @param audioCodec
     *     The audio_codec
     */
    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    /**
     * 
     * @return
     *     The audioBitrate
     */
    public String getAudioBitrate() {
        return audioBitrate;
    }

    /**
     * 
     * @param audioBitrate
     *     The audio_bitrate
     */
    public void setAudioBitrate(String audioBitrate) {
        // Stores the reference as given; nothing checks the text.
        this.audioBitrate = audioBitrate;
    }

    /**
     * 
     * @return
     *     The audioChannels
     */
    public Object getAudioChannels() {
        return audioChannels;
    }

    /**
     * 
     * @param audioChannels
     *     The audio_channels
     */
    public void setAudioChannels(Object audioChannels) {
        this.audioChannels = audioChannels;
    }

    /**
     * 
     * @return
     *     The audioFrequency
     */
    public Object getAudioFrequency() {
        return audioFrequency;
    }

    /**
     * 
     * @param audioFrequency
     *     The audio_frequency
     */
    public void setAudioFrequency(Object audioFrequency) {
        this.audioFrequency = audioFrequency;
    }

    /**
     * 
     * @return
     *     The trimFrom
     */
    public Object getTrimFrom() {
        // Returns whatever the JSON or setTrimFrom put there, with no conversion between text and
        // number.
        return trimFrom;
    }

    /**
     * 
     * @param trimFrom
     *     The trim_from
     */
    public void setTrimFrom(Object trimFrom) {
        this.trimFrom = trimFrom;
    }

    /**
     * 
     * @return
     *     The trimTo
     */
    public Object getTrimTo() {
        return trimTo;
    }

    /**
     * 
     * @param trimTo
     *     The trim_to
     */
    public void setTrimTo(Object trimTo) {
        this.trimTo = trimTo;
    }

    /**
     * 
     * @return
     *     The audioNormalize
     */
    public Object getAudioNormalize() {
        // A JSON true or false comes back as a Boolean, other values as their own kinds.
        return audioNormalize;
    }

    /**
     * 
     * @param audioNormalize
     *     The audio_normalize
     */
    public void setAudioNormalize(Object audioNormalize) {
        this.audioNormalize = audioNormalize;
    }

    /**
     * 
     * @return
     *     The thumbnailFormat
     */
    public Object getThumbnailFormat() {
        return thumbnailFormat;
    }

    /**
     * 
     * @param thumbnailFormat
     *     The thumbnail_format
     */
    public void setThumbnailFormat(Object thumbnailFormat) {
        this.thumbnailFormat = thumbnailFormat;
    }

    /**
     * 
     * @return
     *     The thumbnailSize
     */
    public Object getThumbnailSize() {
        return thumbnailSize;
    }

    /**
     * 
     * @param thumbnailSize
     *     The thumbnail_size
     */
    public void setThumbnailSize(Object thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    /**
     * 
     * @return
     *     The thumbnailCount
     */
    public Object getThumbnailCount() {
        return thumbnailCount;
    }

    /**
     * 
     * @param thumbnailCount
     *     The thumbnail_count
     */
    public void setThumbnailCount(Object thumbnailCount) {
        // The count is stored as given; no range or sign is checked.
        this.thumbnailCount = thumbnailCount;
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
     *     The videoTranspose
     */
    public Object getVideoTranspose() {
        return videoTranspose;
    }

    /**
     * 
     * @param videoTranspose
     *     The video_transpose
     */
    public void setVideoTranspose(Object videoTranspose) {
        this.videoTranspose = videoTranspose;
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
     *     The audioAllStreams
     */
    public Object getAudioAllStreams() {
        return audioAllStreams;
    }

    /**
     * 
     * @param audioAllStreams
     *     The audio_all_streams
     */
    public void setAudioAllStreams(Object audioAllStreams) {
        this.audioAllStreams = audioAllStreams;
    }

    /**
     * 
     * @return
     *     The subtitlesCopy
     */
    public Object getSubtitlesCopy() {
        // Returns null when the key was absent, which the caller cannot tell apart from an
        // explicit JSON null.
        return subtitlesCopy;
    }

    /**
     * 
     * @param subtitlesCopy
     *     The subtitles_copy
     */
    public void setSubtitlesCopy(Object subtitlesCopy) {
        this.subtitlesCopy = subtitlesCopy;
    }

    /**
     * 
     * @return
     *     The subtitlesSrt
     */
    public Object getSubtitlesSrt() {
        return subtitlesSrt;
    }

    /**
     * 
     * @param subtitlesSrt
     *     The subtitles_srt
     */
    public void setSubtitlesSrt(Object subtitlesSrt) {
        this.subtitlesSrt = subtitlesSrt;
    }

    /**
     * 
     * @return
     *     The subtitlesAss
     */
    public Object getSubtitlesAss() {
        return subtitlesAss;
    }

    /**
     * 
     * @param subtitlesAss
     *     The subtitles_ass
     */
    public void setSubtitlesAss(Object subtitlesAss) {
        // Like the rest, this stores the reference without copying or checking it.
        this.subtitlesAss = subtitlesAss;
    }

}
