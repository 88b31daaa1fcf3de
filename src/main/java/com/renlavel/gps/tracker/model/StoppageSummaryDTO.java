/*
 * Adds a read-only address string to the fields it inherits from StoppageModel.
 */
package com.renlavel.gps.tracker.model;

/**
 * One stop of the stoppage report: a StoppageModel with the address of the stop.
 */
public class StoppageSummaryDTO extends StoppageModel {
    String address;

    public String getAddress() {
        return address;
    }
}
