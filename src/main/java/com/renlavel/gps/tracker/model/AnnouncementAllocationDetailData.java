/*
 * Carries an announcement's content and targeting between Android components as a Parcelable: id,
 * client and transporter lists, title, body, image, hour and day counts, added value and active
 * flag. The Parcel constructor and writeToParcel must handle the same fields in the same order.
 * The audience type, message type, validity unit, dont-show-again flag and profile-view flag live
 * only in memory and are not written, so an instance rebuilt from a Parcel has them null or false.
 * Every other member is a plain getter or setter.
 */
package com.renlavel.gps.tracker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlavel.gps.tracker.enums.MessageTypes;
import com.renlavel.gps.tracker.enums.UserTypes;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnnouncementAllocationDetailData implements Parcelable {
    /**
     * Lets Android rebuild instances from a Parcel and allocate typed arrays when unparcelling in
     * bulk; both methods delegate directly.
     */
    public static final Parcelable.Creator<AnnouncementAllocationDetailData> CREATOR = new Parcelable.Creator<AnnouncementAllocationDetailData>() {
        @Override
        public AnnouncementAllocationDetailData createFromParcel(Parcel in) {
            return new AnnouncementAllocationDetailData(in);
        }

        @Override
        public AnnouncementAllocationDetailData[] newArray(int size) {
            return new AnnouncementAllocationDetailData[size];
        }
    };
    private String messageTitle;
    private String messageBody;
    private String messageImage;
    private String id;
    private UserTypes announcementFor;
    private Integer announcementForDays;
    private Integer announcementForHours;
    private List<String> transportersList;
    private List<String> clientsList;
    private boolean dontShowAgainOption;
    private MessageTypes messageType;
    private TimeUnit validityTimeUnit;
    private String added;
    private boolean active;
    private boolean myProfileView;

    /**
     * Reads in exactly the order writeToParcel writes, so adding or reordering a field on one side
     * only would shift every later read onto the wrong bytes.
     */
    protected AnnouncementAllocationDetailData(Parcel in) {
        id = in.readString();
        clientsList = in.createStringArrayList();
        transportersList = in.createStringArrayList();
        messageTitle = in.readString();
        messageBody = in.readString();
        messageImage = in.readString();
        // A leading byte says whether the nullable hours value follows: 0 means null and no int
        // was written, anything else means an int comes next. For hours 5 the stream holds 1 then
        // 5; for null it holds only 0.
        if (in.readByte() == 0) {
            announcementForHours = null;
        } else {
            announcementForHours = in.readInt();
        }
        // Uses the same presence-byte scheme for days, and is read after hours because it is
        // written after hours.
        if (in.readByte() == 0) {
            announcementForDays = null;
        } else {
            announcementForDays = in.readInt();
        }
        added = in.readString();
        // active travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        active = in.readByte() != 0;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public UserTypes getAnnouncementFor() {
        return announcementFor;
    }

    public void setAnnouncementFor(UserTypes announcementFor) {
        this.announcementFor = announcementFor;
    }

    public Integer getAnnouncementForDays() {
        return announcementForDays;
    }

    public void setAnnouncementForDays(Integer announcementForDays) {
        this.announcementForDays = announcementForDays;
    }

    public Integer getAnnouncementForHours() {
        return announcementForHours;
    }

    public void setAnnouncementForHours(Integer announcementForHours) {
        this.announcementForHours = announcementForHours;
    }

    public List<String> getClientsList() {
        return clientsList;
    }

    public void setClientsList(List<String> clientsList) {
        this.clientsList = clientsList;
    }

    public boolean isDontShowAgainOption() {
        return dontShowAgainOption;
    }

    public void setDontShowAgainOption(boolean dontShowAgainOption) {
        this.dontShowAgainOption = dontShowAgainOption;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MessageTypes getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageTypes messageType) {
        this.messageType = messageType;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageImage() {
        return messageImage;
    }

    public void setMessageImage(String messageImage) {
        this.messageImage = messageImage;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public List<String> getTransportersList() {
        return transportersList;
    }

    public void setTransportersList(List<String> transportersList) {
        this.transportersList = transportersList;
    }

    public TimeUnit getValidityTimeUnit() {
        return validityTimeUnit;
    }

    public void setValidityTimeUnit(TimeUnit validityTimeUnit) {
        this.validityTimeUnit = validityTimeUnit;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isMyProfileView() {
        return myProfileView;
    }

    public void setMyProfileView(boolean myProfileView) {
        this.myProfileView = myProfileView;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // writeStringList pairs with createStringArrayList on the read side, and a null list is
        // written as a null marker that reads back as null.
        dest.writeStringList(clientsList);
        dest.writeStringList(transportersList);
        dest.writeString(messageTitle);
        dest.writeString(messageBody);
        dest.writeString(messageImage);
        // A nullable Integer cannot go straight through writeInt, so a 0 or 1 byte before each
        // value tells the reader whether an int follows.
        if (announcementForHours == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(announcementForHours);
        }
        if (announcementForDays == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(announcementForDays);
        }
        dest.writeString(added);
        dest.writeByte((byte) (active ? 1 : 0));
    }
}
