package com.dalsavan.im.entity;

import java.util.Map;

/**
 * A chat peer as the IM layer caches it: id, name, avatar and the profile extras (level,
 * intimacy, online state, VIP and tag flags …) keyed by name.
 */
public class IMUser {
    private String uid;
    private String name;
    private String avatar;
    private Map<String, Object> extraMap;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }
}
