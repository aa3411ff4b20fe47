package com.cylelin.android.gpstracker.mvp.model;

/**
 * One document of a device: its name, its expiry date and how many days before and after it
 * the server sends alerts. A blank slot has neither name nor date.
 */
public class DocumentExpireModel {

    private String name;
    private q.c.a.b expirationTime;
    private int alertDaysBefore;
    private int alertDaysAfter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public q.c.a.b getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(q.c.a.b expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getAlertDaysBefore() {
        return alertDaysBefore;
    }

    public void setAlertDaysBefore(int alertDaysBefore) {
        this.alertDaysBefore = alertDaysBefore;
    }

    public int getAlertDaysAfter() {
        return alertDaysAfter;
    }

    public void setAlertDaysAfter(int alertDaysAfter) {
        this.alertDaysAfter = alertDaysAfter;
    }
}
