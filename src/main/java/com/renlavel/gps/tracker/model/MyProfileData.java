/*
 * The four profile fields are plain strings, each with a getter and a setter, so a form can fill
 * one object and send it back whole.
 */
package com.renlavel.gps.tracker.model;

/**
 * The signed-in user's profile, read and updated whole.
 */
public class MyProfileData {
    String myProfileName;
    String myProfileMobileNumber;
    String myProfileEmailId;
    String myProfileAddress;

    public String getMyProfileName() {
        return myProfileName;
    }

    public String getMyProfileMobileNumber() {
        return myProfileMobileNumber;
    }

    public String getMyProfileEmailId() {
        return myProfileEmailId;
    }

    public String getMyProfileAddress() {
        return myProfileAddress;
    }

    public void setMyProfileName(String myProfileName) {
        this.myProfileName = myProfileName;
    }

    public void setMyProfileMobileNumber(String myProfileMobileNumber) {
        this.myProfileMobileNumber = myProfileMobileNumber;
    }

    public void setMyProfileEmailId(String myProfileEmailId) {
        this.myProfileEmailId = myProfileEmailId;
    }

    public void setMyProfileAddress(String myProfileAddress) {
        this.myProfileAddress = myProfileAddress;
    }

    @Override
    public String toString() {
        // Built by concatenation, so a null field prints as 'null' inside its quotes. With only
        // the name set to A, the string begins MyProfileData{myProfileName='A',
        // myProfileMobileNumber='null'. It includes the mobile number and e-mail, so logging it
        // writes both out.
        return "MyProfileData{" +
                "myProfileName='" + myProfileName + '\'' +
                ", myProfileMobileNumber='" + myProfileMobileNumber + '\'' +
                ", myProfileEmailId='" + myProfileEmailId + '\'' +
                ", myProfileAddress='" + myProfileAddress + '\'' +
                '}';
    }
}
