package com.selvitra.model;

/**
 * The profile form of the edit profile screen. It is sent as Gson JSON in the profileData header
 * of updateProfile, so the field names are the JSON keys.
 */
public class ProfileRequestModel {
    private String fname;
    private String mobile_no;
    private String email;
    private String personal_email;
    private String dob;

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setPersonal_email(String personal_email) {
        this.personal_email = personal_email;
    }
}
