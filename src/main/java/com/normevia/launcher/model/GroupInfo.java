/*
 * A group record that DBFlow saves through GroupInfo_Table, that Android can pass as a Parcelable,
 * and that clone copies. Each new instance gets a groupIdentifier from the current time plus a
 * random offset. Equality and the database key both rest on groupName alone. Only six fields cross
 * a Parcel or a clone, so wallpaper, colour, type, show-all and editable take their defaults on
 * the other side.
 */
package com.normevia.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtaza.utils.RandomUtils;
import com.evtaza.utils.DateUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Closeable;

public class GroupInfo extends BaseModel implements Parcelable, Closeable {

    /**
     * These are the values stored in groupType; a fresh GroupInfo leaves groupType at 0, which is
     * GROUP_TYPE_APP.
     */
    public static final int GROUP_TYPE_APP = 0;
    public static final int GROUP_TYPE_SHORTCUT = 1;
    public static final int GROUP_TYPE_SILENCE = 2;

    String groupName;

    int groupIndex;

    /**
     * Parcelled and cloned together with password, so a locked group keeps its password through
     * both.
     */
    boolean isLock = false;

    boolean isVisible = true;

    String password;

    /**
     * A numeric id separate from the name key. It is set at construction and then replaced by the
     * stored value when a row is loaded, since the table adapter builds each row through the
     * no-arg constructor.
     */
    long groupIdentifier;

    String groupWallpaper;
    int groupBackgroundColor;
    int groupType;   //正常分组 为0；快捷方式分组 1
    /**
     * isShowAll and isEditable are not table columns, so every load from the database leaves them
     * at false and true.
     */
    boolean isShowAll = false;
    boolean isEditable = true;


    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    /**
     * groupIdentifier is still 0 at this point, so the check always passes. For example, a clock
     * of 1,700,000 ms plus an offset of 432 gives 1,700,432. Two groups made in the same
     * millisecond differ only by the random offset.
     */
    public GroupInfo() {
        if (groupIdentifier == 0) {
            groupIdentifier = DateUtils.getCurrentTimeMillis() + RandomUtils.randomInt(100, 999);
        }
    }

    public GroupInfo(int groupIndex, String groupName) {
        this.groupIndex = groupIndex;
        this.groupName = groupName;
        if (groupIdentifier == 0) {
            groupIdentifier = DateUtils.getCurrentTimeMillis() + RandomUtils.randomInt(100, 999);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one method must be added
     * at the same position in the other.
     */
    protected GroupInfo(Parcel in) {
        groupName = in.readString();
        groupIndex = in.readInt();
        isLock = in.readByte() != 0;
        isVisible = in.readByte() != 0;
        password = in.readString();
        groupIdentifier = in.readLong();
    }

    @Override
    public Object clone() {
        // new GroupInfo() generates a fresh identifier, which setGroupIdentifier then overwrites
        // with this group's own, so the copy shares the id.
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setGroupIndex(groupIndex);
        groupInfo.setGroupName(groupName);
        groupInfo.setGroupIdentifier(groupIdentifier);
        groupInfo.setLock(isLock);
        groupInfo.setVisible(isVisible);
        groupInfo.setPassword(password);
        return groupInfo;
    }

    @Override
    public void close() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Two groups are equal when their names match. A null name on the other object is never
        // equal, even to a group whose own name is also null.
        if (obj instanceof GroupInfo) {
            GroupInfo groupInfo = (GroupInfo) obj;
            return groupInfo.getGroupName() == null ? false : groupInfo.getGroupName().equals(groupName);
        } else {
            return false;
        }
    }


    public int getGroupBackgroundColor() {
        return groupBackgroundColor;
    }

    public long getGroupIdentifier() {
        // Falls back to the current time when the id is 0, as after setGroupIdentifier(0) or after
        // loading a row whose stored id was NULL or 0. The value is kept, so later calls return
        // the same id.
        if (groupIdentifier == 0) {
            groupIdentifier = DateUtils.getCurrentTimeMillis();
        }
        return groupIdentifier;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getGroupWallpaper() {
        return groupWallpaper;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setGroupBackgroundColor(int groupBackgroundColor) {
        this.groupBackgroundColor = groupBackgroundColor;
    }

    public void setGroupIdentifier(long groupIdentifier) {
        this.groupIdentifier = groupIdentifier;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setGroupWallpaper(String groupWallpaper) {
        this.groupWallpaper = groupWallpaper;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeInt(groupIndex);
        dest.writeByte((byte) (isLock ? 1 : 0));
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeString(password);
        dest.writeLong(groupIdentifier);
    }
}
