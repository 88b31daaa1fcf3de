package com.renlavel.gps.tracker.historyLocation;

/**
 * Holder for the contract. View declares no methods, so any class can be passed to the presenter
 * as its view.
 */
public class HistoryLocationContract {
    public interface View {
    }
}
