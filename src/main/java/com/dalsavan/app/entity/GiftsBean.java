/*
 * Describes one gift: identity and app id, names and labels, pictures and an effect URL, price and
 * allocation, state and counts, plus fields that tie it to a message (ask_message_id, messageId,
 * sendType). It is a plain holder with no logic, and a nested Dynamic carries the effect image and
 * stay time. Instances are reached from GiftsData's list and from FreeGiftData. Most fields use
 * snake_case, but messageId, sendType and isSuper do not. Boolean accessors put an is prefix in
 * front of the field name, which yields names such as isIs_rewarded.
 */
package com.dalsavan.app.entity;

public class GiftsBean {
    private int app_id;
    private String ask_message_id;
    private String created_at;
    /**
     * Null until set. When one is present, its stay_time is 3 unless it has been overwritten.
     */
    private Dynamic dynamic;
    /**
     * Read through isIs_rewarded and written through setIs_rewarded, with the is prefix added to
     * the field name as it stands.
     */
    private boolean is_rewarded;
    private boolean have_gift_dynamic;
    private String effect_url;
    private int id;
    private String labels;
    private String labels_desc;
    private String mid_pic;
    private String name;
    /**
     * The only floating-point field, while price next to it is a whole int.
     */
    private double pallocate;
    private int price;
    private String pic;
    private String scene;
    private int state;
    /**
     * A stored int, not counted from anything in this class.
     */
    private int total;
    private String updated_at;
    /**
     * Uses camelCase, unlike ask_message_id. The two are separate strings and nothing here links
     * them.
     */
    private String messageId;
    private int sendType;
    /**
     * Only stored here, and this class does no sorting with it.
     */
    private int sortv;
    /**
     * Exposed as isSuper and setSuper, so the accessor names drop the is from the field rather
     * than add one as the other booleans do.
     */
    private boolean isSuper;

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public String getAsk_message_id() {
        return ask_message_id;
    }

    public void setAsk_message_id(String ask_message_id) {
        this.ask_message_id = ask_message_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    public boolean isIs_rewarded() {
        return is_rewarded;
    }

    public void setIs_rewarded(boolean is_rewarded) {
        this.is_rewarded = is_rewarded;
    }

    public boolean isHave_gift_dynamic() {
        return have_gift_dynamic;
    }

    public void setHave_gift_dynamic(boolean have_gift_dynamic) {
        this.have_gift_dynamic = have_gift_dynamic;
    }

    public String getEffect_url() {
        return effect_url;
    }

    public void setEffect_url(String effect_url) {
        this.effect_url = effect_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLabels_desc() {
        return labels_desc;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean aSuper) {
        isSuper = aSuper;
    }

    public void setLabels_desc(String labels_desc) {
        this.labels_desc = labels_desc;
    }

    public String getMid_pic() {
        return mid_pic;
    }

    public void setMid_pic(String mid_pic) {
        this.mid_pic = mid_pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPallocate() {
        return pallocate;
    }

    public void setPallocate(double pallocate) {
        this.pallocate = pallocate;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getSortv() {
        return sortv;
    }

    public void setSortv(int sortv) {
        this.sortv = sortv;
    }
}
