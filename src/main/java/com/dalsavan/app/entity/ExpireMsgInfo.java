package com.dalsavan.app.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 阅后即焚的消息记录
 */
@Entity
public class ExpireMsgInfo {
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "message_id")
    private String message_id;
    @Property(nameInDb = "channel_id")
    private String channel_id;
    @Property(nameInDb = "time_stamp")
    private long time_stamp;

    @Generated(hash = 1933239157)
    public ExpireMsgInfo(Long id, String message_id, String channel_id,
                         long time_stamp) {
        this.id = id;
        this.message_id = message_id;
        this.channel_id = channel_id;
        this.time_stamp = time_stamp;
    }

    @Generated(hash = 251598238)
    public ExpireMsgInfo() {
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public Long getId() {
        return this.id;
    }

    public String getMessage_id() {
        return this.message_id;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }
}
