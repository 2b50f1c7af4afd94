/*
 * Plain holder for one student's identity, contact and progress data. Its camelCase accessors read
 * and write snake_case fields directly, with no checks or conversion.
 */
package com.selvitra.contentviewer.models;

public class StudentModel {

    private String id;
    private String email;
    private String mobile_no;
    private String pic;
    /**
     * Stored as text. No parsing or range check happens here, so callers must handle a null or
     * non-numeric value themselves.
     */
    private String completion_percentage;
    private String last_visited;
    private String fname;
    private String lname;


    /**
     * Leaves all eight fields null until the setters are called.
     */
    public StudentModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Accessor names are camelCase, while the fields they touch, such as mobile_no, are
     * snake_case.
     */
    public String getMobileNo() {
        return mobile_no;
    }

    public void setMobileNo(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCompletionPercentage() {
        return completion_percentage;
    }

    public void setCompletionPercentage(String completion_percentage) {
        this.completion_percentage = completion_percentage;
    }

    public String getLastVisited() {
        return last_visited;
    }

    public void setLastVisited(String last_visited) {
        this.last_visited = last_visited;
    }


    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

}
