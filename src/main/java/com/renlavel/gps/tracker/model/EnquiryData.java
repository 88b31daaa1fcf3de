/*
 * Has setters only: openEnquiry in DashboardActivity fills it from the dialog, and
 * EnquiryRequester.submit sends it.
 */
package com.renlavel.gps.tracker.model;

/**
 * Body of an enquiry: its type, one of the EnquiryTypes labels, and the details the user wrote.
 */
public class EnquiryData {
    String enquiryType;
    String details;

    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
