/*
 * Realm-persisted record that pairs a user name with a password, both stored as plain strings.
 */
package com.renlavel.gps.tracker.model;

import io.realm.RealmObject;

public class UserLoginDao extends RealmObject {
    private String userName;
    private String password;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public UserLoginDao() {
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
