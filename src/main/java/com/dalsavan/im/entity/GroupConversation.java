package com.dalsavan.im.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class GroupConversation {

    @Id
    @Unique
    private Long id;
    /**
     * 群的频道名称
     */
    private String groupChannelId;
    /**
     * 真实用户id
     */
    private String realUserId;
    /**
     * 群id
     */
    private String groupId;
    /**
     * 群名称
     */
    private String groupName;

    private String shadowAnchorId;
    private String shadowAnchorName;

    private String userFakeId;

    private String userFakeName;

    /**
     * 更新时间
     */
    private long timeStamp = System.currentTimeMillis();

    /**
     * 最后一条消息
     */
    private String lastMessage;
    /**
     * 未读消息数
     */
    private int unreadCount;


    @Generated(hash = 1463100893)
    public GroupConversation(Long id, String groupChannelId, String realUserId,
            String groupId, String groupName, String shadowAnchorId,
            String shadowAnchorName, String userFakeId, String userFakeName,
            long timeStamp, String lastMessage, int unreadCount) {
        this.id = id;
        this.groupChannelId = groupChannelId;
        this.realUserId = realUserId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.shadowAnchorId = shadowAnchorId;
        this.shadowAnchorName = shadowAnchorName;
        this.userFakeId = userFakeId;
        this.userFakeName = userFakeName;
        this.timeStamp = timeStamp;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    @Generated(hash = 217263564)
    public GroupConversation() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupChannelId() {
        return this.groupChannelId;
    }

    public void setGroupChannelId(String groupChannelId) {
        this.groupChannelId = groupChannelId;
    }

    public String getRealUserId() {
        return this.realUserId;
    }

    public void setRealUserId(String realUserId) {
        this.realUserId = realUserId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getShadowAnchorId() {
        return this.shadowAnchorId;
    }

    public void setShadowAnchorId(String shadowAnchorId) {
        this.shadowAnchorId = shadowAnchorId;
    }

    public String getUserFakeId() {
        return this.userFakeId;
    }

    public void setUserFakeId(String userFakeId) {
        this.userFakeId = userFakeId;
    }

    public String getUserFakeName() {
        return this.userFakeName;
    }

    public void setUserFakeName(String userFakeName) {
        this.userFakeName = userFakeName;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getShadowAnchorName() {
        return this.shadowAnchorName;
    }

    public void setShadowAnchorName(String shadowAnchorName) {
        this.shadowAnchorName = shadowAnchorName;
    }


}
