package com.renlavel.gps.tracker.model;

/**
 * Dashboard totals of the response. Nothing reads them yet.
 */
public class TotalSummeryDashboard {
}
