/*
 * Holds account details read from the JsonKey-annotated keys. The getters never return null: a
 * missing value becomes "" for most fields, "N" for the three verification flags and "1" for
 * status. Because User extends Response, it also carries status, msg and data. The setters store
 * values as given, including null, which the getters then replace with their defaults.
 */
package com.elveza.text.model.json;

import annotations.JsonKey;

public class User extends Response {

    @JsonKey("account_id")
    private String account_id;
    @JsonKey("user_pass")
    private String user_pass;
    @JsonKey("display_name")
    private String display_name;
    @JsonKey("avatar")
    private String avatar;
    @JsonKey("user_email")
    private String user_email;
    @JsonKey("ID")
    private String ID;
    @JsonKey("user_nicename")
    private String user_nicename;
    @JsonKey("user_phone")
    private String user_phone;
    @JsonKey("email_verified")
    private String email_verified;
    @JsonKey("phone_verified")
    private String phone_verified;
    @JsonKey("user_verified")
    private String user_verified;
    @JsonKey("user_type")
    private String user_type;
    @JsonKey("user_status")
    private String user_status;
    @JsonKey("user_registered")
    private String user_registered;
    @JsonKey("ptemp")
    private String ptemp;

    public String getAccountId() {
        return account_id == null ? "" : account_id;
    }

    public String getDisplayName() {
        return display_name == null ? "" : display_name;
    }

    /**
     * Absent flags read as "N", the same default used by getPhoneVerified and getUserVerified.
     */
    public String getEmailVerified() {
        return email_verified == null ? "N" : email_verified;
    }

    public String getUserPass() {
        return user_pass == null ? "" : user_pass;
    }

    public String getPhoneVerified() {
        return phone_verified == null ? "N" : phone_verified;
    }

    public String getPtemp() {
        return ptemp == null ? "" : ptemp;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getUserEmail() {
        return user_email == null ? "" : user_email;
    }

    public String getID() {
        return ID == null ? "" : ID;
    }

    public String getUserNicename() {
        return user_nicename == null ? "" : user_nicename;
    }

    public String getUserPhone() {
        return user_phone == null ? "" : user_phone;
    }

    public String getUserRegistered() {
        return user_registered == null ? "" : user_registered;
    }

    /**
     * An absent status reads as "1" rather than the empty string used by the text fields.
     */
    public String getUserStatus() {
        return user_status == null ? "1" : user_status;
    }

    public String getUserVerified() {
        return user_verified == null ? "N" : user_verified;
    }

    /**
     * Setters accept null; the matching getter then returns its default, for example "" for
     * avatar.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public void setEmailVerified(String email_verified) {
        this.email_verified = email_verified;
    }

    public void setPhoneVerified(String phone_verified) {
        this.phone_verified = phone_verified;
    }

    public void setUserEmail(String user_email) {
        this.user_email = user_email;
    }

    public void setUserNicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public void setUserPass(String user_pass) {
        this.user_pass = user_pass;
    }

    public void setUserPhone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setUserVerified(String user_verified) {
        this.user_verified = user_verified;
    }

}
