/*
 * Extends Response with a version string, a user-validity flag and a nested User, each read from
 * the key named in its JsonKey annotation.
 */
package com.elveza.text.model.json;

import annotations.JsonKey;

public class CheckLastVersion extends Response {

    @JsonKey("android_version")
    private String android_version;
    @JsonKey("is_valid_user")
    private Boolean is_valid_user;
    @JsonKey("user")
    private User user;

    public String getAndroidVersion() {
        return android_version;
    }

    /**
     * Boxed value that is null when the key was absent.
     */
    public Boolean getIsValidUser() {
        return is_valid_user;
    }

    public User getUser() {
        return user;
    }

}
