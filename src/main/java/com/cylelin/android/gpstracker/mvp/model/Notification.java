package com.cylelin.android.gpstracker.mvp.model;

/**
 * A notification rule of the tracking server: the event type it fires on, whether it applies to
 * all devices, the channels it is sent through and an optional calendar. For the type "alarm" the
 * attribute "alarms" holds the chosen alarm keys, comma-joined. showName and calendarName are the
 * texts the app shows.
 */
public class Notification extends ExtendedModel {

    private String type;
    private boolean always;
    private boolean web;
    private boolean mail;
    private boolean sms;
    private boolean firebase;
    private boolean vendor;
    private boolean consumer;
    private long calendarId;
    private String calendarName;
    private String showName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getAlways() {
        return always;
    }

    public void setAlways(boolean always) {
        this.always = always;
    }

    public boolean getWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public boolean getMail() {
        return mail;
    }

    public void setMail(boolean mail) {
        this.mail = mail;
    }

    public boolean getSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean getFirebase() {
        return firebase;
    }

    public void setFirebase(boolean firebase) {
        this.firebase = firebase;
    }

    public boolean getVendor() {
        return vendor;
    }

    public void setVendor(boolean vendor) {
        this.vendor = vendor;
    }

    public boolean getConsumer() {
        return consumer;
    }

    public void setConsumer(boolean consumer) {
        this.consumer = consumer;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
