/*
 * Plain record for one live-session attendance row. It holds display texts and labels, raw and
 * formatted dates and durations, module ids, and int values for editing and invitees. It has no
 * logic: values are read and set field by field.
 */
package com.selvitra.model;

public class AttendanceListModel {

    private String attendance_text;
    /**
     * allow_edit and invitee are ints, not booleans, and this class gives no meaning to their
     * values.
     */
    private int allow_edit;
    private int invitee;
    private String description;
    private String module_id;
    private String invitee_label;
    private String published_by;
    private String published_by_label;
    private String date_label;
    private String start_date;
    /**
     * The formatted dates sit beside the raw start_date and end_date. Nothing here derives one
     * from the other, so setting a raw date leaves its formatted value unchanged.
     */
    private String start_date_formated;
    private String end_date;
    private String end_date_formated;
    private String title;
    /**
     * Accessed as is_offline() and setOffline(boolean) rather than a matching get/set pair, so use
     * those names to read or change it.
     */
    private boolean is_offline;
    private String module_name;
    private String content_duration;
    /**
     * The field and its accessors share this spelling, so any lookup by name must use it as
     * written.
     */
    private String content_duration_fomated;
    private String date_value;

    public int getAllow_edit() {
        return allow_edit;
    }

    public String getAttendance_text() {
        return attendance_text;
    }

    public String getContent_duration() {
        return content_duration;
    }

    public String getContent_duration_fomated() {
        return content_duration_fomated;
    }

    public String getDate_label() {
        return date_label;
    }

    public String getDate_value() {
        return date_value;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_date() {
        return end_date;
    }

    /**
     * end_date_formated and start_date_formated have getters only in this class, so they cannot be
     * changed through it after the object is built.
     */
    public String getEnd_date_formated() {
        return end_date_formated;
    }

    public int getInvitee() {
        return invitee;
    }

    public String getInvitee_label() {
        return invitee_label;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getPublished_by() {
        return published_by;
    }

    public String getPublished_by_label() {
        return published_by_label;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_date_formated() {
        return start_date_formated;
    }

    public String getTitle() {
        return title;
    }

    public boolean is_offline() {
        return is_offline;
    }

    public void setAllow_edit(int allow_edit) {
        this.allow_edit = allow_edit;
    }

    public void setAttendance_text(String attendance_text) {
        this.attendance_text = attendance_text;
    }

    public void setContent_duration(String content_duration) {
        this.content_duration = content_duration;
    }

    public void setContent_duration_fomated(String content_duration_fomated) {
        this.content_duration_fomated = content_duration_fomated;
    }

    public void setDate_label(String date_label) {
        this.date_label = date_label;
    }

    public void setDate_value(String date_value) {
        this.date_value = date_value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setInvitee(int invitee) {
        this.invitee = invitee;
    }

    public void setInvitee_label(String invitee_label) {
        this.invitee_label = invitee_label;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    /**
     * Assigns is_offline; only the parameter name differs.
     */
    public void setOffline(boolean offline) {
        is_offline = offline;
    }

    public void setPublished_by(String published_by) {
        this.published_by = published_by;
    }

    public void setPublished_by_label(String published_by_label) {
        this.published_by_label = published_by_label;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
