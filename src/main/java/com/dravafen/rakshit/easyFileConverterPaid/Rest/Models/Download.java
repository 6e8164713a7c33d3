/*
 * A mutable holder filled one setter at a time; it never checks that the current size stays under
 * the total or that progress stays within 0 to 100.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest.Models;

/**
 * Progress of one download: sizes in megabytes and the percentage done.
 */
public class Download {
    private int totalFileSize;
    private int currentFileSize;
    private int progress;

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
