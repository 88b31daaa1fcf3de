package com.renlavel.gps.tracker.model;

/**
 * Body of an enquiry: its type, one of the EnquiryTypes labels.
 */
public class EnquiryData {
    String enquiryType;

    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }
}
