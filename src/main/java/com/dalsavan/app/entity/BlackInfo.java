package com.dalsavan.app.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class BlackInfo { // 拉黑实体类
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "USER_ID")
    private Long userId;
    @Property(nameInDb = "NICKNAME")
    private String nickName;
    @Property(nameInDb = "AVATAR")
    private String avatar;
    @Property(nameInDb = "UID")
    private Long uid;

    @Generated(hash = 1074564228)
    public BlackInfo(Long id, Long userId, String nickName, String avatar,
            Long uid) {
        this.id = id;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.uid = uid;
    }

    @Generated(hash = 726552209)
    public BlackInfo() {
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Long getId() {
        return this.id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public Long getUid() {
        return this.uid;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
