package com.renlavel.gps.tracker.model;

/**
 * One point of the dashboard graph. Nothing reads it yet.
 */
public class GraphDataDashboard {
}
