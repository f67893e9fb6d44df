package com.dalsavan.im.entity;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Unique;

@Entity(
        indexes = {
                @Index(value = "channel_id,peer_id,user_id", unique = true),

        }
)
public class Conversation {

    public boolean isGroup(){
        return   !TextUtils.isEmpty(group_id);
    }

    @Id
    @Unique
    private Long id;
    private String channel_id;
    private String peer_id;
    private String peer_name;
    private String user_id;
    private int unread_count;
    private int message_type;
    private String group_id;
    private String group_name;
    private String shadow_anchor_id;  //主播id
    private String extra;
    private String last_message; // 最后一次消息
    private long time_stamp = System.currentTimeMillis(); // 最后一次会话更新时间

    private String user_fake_id;
    public String getUser_fake_id() {
        return this.user_fake_id;
    }
    public void setUser_fake_id(String user_fake_id) {
        this.user_fake_id = user_fake_id;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }
    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getLast_message() {
        return this.last_message;
    }
    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }
    public String getExtra() {
        return this.extra;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }


    public String getShadow_anchor_id() {
        return this.shadow_anchor_id;
    }
    public void setShadow_anchor_id(String shadow_anchor_id) {
        this.shadow_anchor_id = shadow_anchor_id;
    }
    public String getUser_id() {
        return this.user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public int getUnread_count() {
        return this.unread_count;
    }
    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
    public String getGroup_id() {
        return this.group_id;
    }
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return this.group_name;
    }
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getPeer_name() {
        return this.peer_name;
    }
    public void setPeer_name(String peer_name) {
        this.peer_name = peer_name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getPeer_id() {
        return this.peer_id;
    }

    public void setPeer_id(String peer_id) {
        this.peer_id = peer_id;
    }

    public int getMessage_type() {
        return this.message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }



    @Override
    public String toString() {
        return "Conversation{" +
                "channel_id='" + channel_id + '\'' +
                ", peer_id='" + peer_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", time_stamp=" + time_stamp +
                ", last_message='" + last_message + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }




    @Generated(hash = 1791270567)
    public Conversation(Long id, String channel_id, String peer_id,
            String peer_name, String user_id, int unread_count, int message_type,
            long time_stamp, String extra, String last_message, String group_id,
            String group_name, String shadow_anchor_id, String user_fake_id) {
        this.id = id;
        this.channel_id = channel_id;
        this.peer_id = peer_id;
        this.peer_name = peer_name;
        this.user_id = user_id;
        this.unread_count = unread_count;
        this.message_type = message_type;
        this.time_stamp = time_stamp;
        this.extra = extra;
        this.last_message = last_message;
        this.group_id = group_id;
        this.group_name = group_name;
        this.shadow_anchor_id = shadow_anchor_id;
        this.user_fake_id = user_fake_id;
    }

    @Generated(hash = 1269776991)
    public Conversation() {
    }
}
