/*
 * Holds a user search result and treats two results as the same user when their id strings match,
 * ignoring names and email. getFullName builds a display name from the first and last names,
 * falling back to the username.
 */
package com.selvitra.model;

import app.util.StringUtils;

public class SearchUserData {
    private String id;
    private String username;
    private String lname;
    private String fname;
    private String email;

    public SearchUserData(String fname, String email) {
        this.fname = fname;
        this.email = email;
    }

    public SearchUserData() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a SearchUserData even with
        // the same id. Two instances whose ids are both null are equal.
        if (o == null || SearchUserData.class != o.getClass()) return false;
        SearchUserData that = (SearchUserData) o;
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Uses only id, matching equals, so equal objects share a hash; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public String getEmail() {
        return email;
    }

    public String getFname() {
        return fname;
    }

    /**
     * For fname "Asha" and lname "Rao" this returns "Asha Rao". With only lname set it returns
     * "Rao" with no leading space. When both count as empty it returns username, which can itself
     * be null.
     */
    public String getFullName() {
        StringBuilder fullName = new StringBuilder();
        if (!StringUtils.isEmpty(fname)) {
            fullName.append(fname);
        }
        if (!StringUtils.isEmpty(lname)) {
            if (fullName.length() > 0) fullName.append(' ');
            fullName.append(lname);
        }

        return fullName.length() == 0 ? username : fullName.toString();
    }

    public String getId() {
        return id;
    }

    public String getLname() {
        return lname;
    }

    public String getUsername() {
        return username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
