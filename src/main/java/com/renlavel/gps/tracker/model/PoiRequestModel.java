/*
 * Holds a POI request made of the ids to query, a type string and a date-range string, each set by
 * callers.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

public class PoiRequestModel {
    private List<String> ids;
    private String type;
    private String dateRange;

    public String getDateRange() {
        return dateRange;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getType() {
        return type;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Includes all three fields so the whole request shows in logs; the ids list prints through
     * its own toString.
     */
    @Override
    public String toString() {
        return "PoiRequestModel{" +
                "ids=" + ids +
                ", type='" + type + '\'' +
                ", dateRange='" + dateRange + '\'' +
                '}';
    }
}
