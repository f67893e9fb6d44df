package com.dalsavan.im.entity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;
import org.json.JSONException;
import org.json.JSONObject;

@Entity(
        indexes = {
                @Index(value = "message_id ASC", unique = true)
        }
)
public class IMMessage {
    @Id
    @Unique
    private Long id;

    private String message_id;
    private String channel_id;
    private int app_id;
    private boolean auto;
    private long time_stamp;
    private int message_type;
    private String content;
    private String sender_id;
    private String receiver_id;
    private String sender_name;
    private String receiver_name;
    private String extra_id;
    private String scene;
    private String strategy_type;
    private String group_id;
    private String real_user_id;
    private String real_user_name;
    private String user_fake_id;
    private String user_fake_name;
    private String shadow_anchor_id;
    private String shadow_anchor_name;


    @Transient
    private CustomMessage message;

    @Convert(converter = StatusConvert.class, columnType = Integer.class)
    private Status status;




    public String getUser_fake_id() {
        return this.user_fake_id;
    }

    public void setUser_fake_id(String user_fake_id) {
        this.user_fake_id = user_fake_id;
    }

    public String getUser_fake_name() {
        return this.user_fake_name;
    }

    public void setUser_fake_name(String user_fake_name) {
        this.user_fake_name = user_fake_name;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getSender_name() {
        return this.sender_name;
    }
    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;

    }
    public String getReceiver_name() {
        return this.receiver_name;
    }
    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getScene() {
        return this.scene;
    }
    public void setScene(String scene) {
        this.scene = scene;
    }
    public String getReal_user_id() {
        return this.real_user_id;
    }
    public void setReal_user_id(String real_user_id) {
        this.real_user_id = real_user_id;
    }
    public String getReal_user_name() {
        return this.real_user_name;
    }
    public void setReal_user_name(String real_user_name) {
        this.real_user_name = real_user_name;
    }
    public String getShadow_anchor_name() {
        return this.shadow_anchor_name;
    }
    public void setShadow_anchor_name(String shadow_anchor_name) {
        this.shadow_anchor_name = shadow_anchor_name;
    }

    public String getShadow_anchor_id() {
        return this.shadow_anchor_id;
    }
    public void setShadow_anchor_id(String shadow_anchor_id) {
        this.shadow_anchor_id = shadow_anchor_id;
    }
    public String getGroup_id() {
        return this.group_id;
    }
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getStrategy_type() {
        return this.strategy_type;
    }

    public void setStrategy_type(String strategy_type) {
        this.strategy_type = strategy_type;
    }

    public String getExtra_id() {
        return this.extra_id;
    }

    public void setExtra_id(String extra_id) {
        this.extra_id = extra_id;
    }

    public CustomMessage getMessage() {
        return this.message;
    }

    public void setMessage(CustomMessage message) {
        this.message = message;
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

    public int getApp_id() {
        return this.app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }



    public long getTime_stamp() {
        return this.time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getMessage_type() {
        return this.message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSender_id() {
        return this.sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getReceiver_id() {
        return this.receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public boolean getAuto() {
        return this.auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public String getMessage_id() {
        return this.message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public boolean isAuto() {
        return this.auto;
    }




    public String toJson(){
        JSONObject obj = null;
        try {
            if (message != null && message.toJson() != null){

                obj = message.toJson();
            }else {
                obj = new JSONObject();
            }



            obj.put("message_id",message_id);
            obj.put("channel_id",channel_id);
            obj.put("app_id",app_id);
            obj.put("auto",auto);
            obj.put("sender_id",sender_id);
            obj.put("receiver_id",receiver_id);
            obj.put("sender_name",sender_name);
            obj.put("receiver_name",receiver_name);
            obj.put("message_type",message_type);
            obj.put("time_stamp",time_stamp);
            obj.put("extra_id",extra_id);
            obj.put("strategy_type",strategy_type);
            obj.put("group_id",group_id);
            obj.put("real_user_id",real_user_id);
            obj.put("real_user_name",real_user_name);
            obj.put("user_fake_id",user_fake_id);
            obj.put("user_fake_name",user_fake_name);
            obj.put("shadow_anchor_id",shadow_anchor_id);
            obj.put("shadow_anchor_name",shadow_anchor_name);
            obj.put("scene",scene);

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return obj.toString();

    }



    public IMMessage() {
    }


    @Generated(hash = 20393655)
    public IMMessage(Long id, String message_id, String channel_id, int app_id,
            boolean auto, long time_stamp, int message_type, String content,
            String sender_id, String receiver_id, String sender_name,
            String receiver_name, String extra_id, String scene,
            String strategy_type, String group_id, String real_user_id,
            String real_user_name, String user_fake_id, String user_fake_name,
            String shadow_anchor_id, String shadow_anchor_name, Status status) {
        this.id = id;
        this.message_id = message_id;
        this.channel_id = channel_id;
        this.app_id = app_id;
        this.auto = auto;
        this.time_stamp = time_stamp;
        this.message_type = message_type;
        this.content = content;
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.sender_name = sender_name;
        this.receiver_name = receiver_name;
        this.extra_id = extra_id;
        this.scene = scene;
        this.strategy_type = strategy_type;
        this.group_id = group_id;
        this.real_user_id = real_user_id;
        this.real_user_name = real_user_name;
        this.user_fake_id = user_fake_id;
        this.user_fake_name = user_fake_name;
        this.shadow_anchor_id = shadow_anchor_id;
        this.shadow_anchor_name = shadow_anchor_name;
        this.status = status;
    }




}
