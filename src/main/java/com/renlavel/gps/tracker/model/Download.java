/*
 * Serializable, so the whole progress object can travel as a broadcast Intent extra. The sizes are
 * ints, so they hold whole megabytes only. Each field has its own setter, so one instance can be
 * updated field by field.
 */
package com.renlavel.gps.tracker.model;

import java.io.Serializable;

/**
 * Progress of a report download, in MB, broadcast by DownloadService.
 */
public class Download implements Serializable {
    int progress;
    int currentFileSize;
    int totalFileSize;

    public int getProgress() {
        return progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
