/*
 * Holds a user profile as plain fields, filled by Gson from JSON and carried between Android
 * components as a Parcelable. writeToParcel writes every field in one fixed sequence, and both the
 * Parcel constructor and readFromParcel read that same sequence back, so any field that is added,
 * removed or reordered must change in all three places. The static helpers treat client_scale as a
 * JSON object string: getShowNewTaskGuide reads its newTaskGuide flag together with auth_state and
 * level, and the two format methods return an updated copy of such a string without touching any
 * bean.
 */
package com.dalsavan.app.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import locale.LocaleFormatter;

public class UserBean implements Parcelable {

    private int id;
    private String nickname;
    private String avatar;
    private String avatar_verify;
    private int gender;
    private int user_id;
    private int likes;
    private int user_like;
    private String labels;
    private boolean check_like;
    private String birthday;
    private String introduction, offical_desc;
    private String media_id;
    private String weight;
    private String height;
    private String phone_num;
    private String area_code;
    private boolean is_show_phone;
    private int recovery;
    private int type;
    private int login_type;
    //vip状态
    private int vip_state;
    //vip过期时间
    private String vip_expire_at;
    //在线状态
    private int online;
    private int role;
    private int diamonds;
    //家族id
    private int union_id;
    private String appid;
    private String utm_source;
    //手机平台
    private String platform;
    private String version;
    private String country_icon;
   private LocationBean location;
   private String lang_tags;
    //认证状态
   private int auth_state;

    /**
     * JSON object string holding client flags such as newTaskGuide and isRegister, as read and
     * written by the static helpers below; null or empty means no flag is stored yet.
     */
    private String client_scale ;
    /**
     * Gson fills this field from the JSON key levels, not level.
     */
    @SerializedName("levels")
   private int level;
   private String union_name;
    /**
     * Gson fills this field from the JSON key chat_price.
     */
    @SerializedName("chat_price")
    private int callPrice;
   private int union_managed;
    private String client_version;

    public String getClient_scale() {
        return client_scale;
    }

    /**
     * Stores the string as given with no parsing or checking, so malformed JSON only shows up
     * later, when getShowNewTaskGuide returns false for it.
     */
    public void setClient_scale( String new_task_guide ) {
        this.client_scale = new_task_guide;
    }
    /**
     * Decides whether the new task guide should show by applying the checks below in order;
     * userBean must not be null, since its getters are called directly.
     */
    public static boolean getShowNewTaskGuide(UserBean userBean) {
        int authState = userBean.getAuth_state() ;
        // Only auth_state 2 can lead to true; any other state returns false before level or
        // client_scale is looked at.
        if(authState != 2)
            return false;
        int level = userBean.getLevel();
        // Level 2 always gets false, whatever client_scale holds.
        if(level == 2)
            return false;
        // A null or empty client_scale means no flag is stored, so the result is true.
        if(TextUtils.isEmpty(userBean.getClient_scale()))
            return true;

        // Any exception from parsing or from the JSON calls below is caught and turns into false.
        try {
            JsonObject task = LocaleFormatter.parse(userBean.getClient_scale()).getAsJsonObject();
            // A stored true returns false and a stored false returns true; a missing key returns
            // false, unlike an empty string. Example: {"newTaskGuide":false} with auth_state 2 and
            // level 1 yields true.
            if(task.has("newTaskGuide"))
                return !task.get("newTaskGuide").getAsBoolean();
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Returns s with newTaskGuide set to bln and other keys left as they were; a null or empty s
     * gives a new one-key object, so bln true yields {"newTaskGuide":true}.
     */
    public static String formatNewTaskGuideCS(String s , boolean bln){
        if(TextUtils.isEmpty(s)){
            JsonObject client = new JsonObject();
            client.addProperty("newTaskGuide" , bln);
            return  client.toString();
        }

        // If s does not parse as a JSON object, the exception is swallowed and s comes back
        // unchanged, so the result carries no newTaskGuide change.
        try {
            JsonObject task = LocaleFormatter.parse(s).getAsJsonObject();
            // Removing before adding leaves exactly one newTaskGuide entry. Example:
            // {"isRegister":true} with bln false becomes {"isRegister":true,"newTaskGuide":false}.
            if(task.has("newTaskGuide"))
                task.remove("newTaskGuide");
            task.addProperty("newTaskGuide" , bln);
            return task.toString();
        }catch (Exception e){}
        return s;
    }
    /**
     * Same steps as formatNewTaskGuideCS but for the isRegister key: an empty s gives
     * {"isRegister":bln}, an object s gets that key replaced, and an unparsable s is returned as
     * is. Because both helpers keep the other keys, they can be chained on one client_scale string
     * to set both flags.
     */
    public static String formatRegistedCS(String s , boolean bln) {
        if(TextUtils.isEmpty(s)){
            JsonObject client = new JsonObject();
            client.addProperty("isRegister", bln);
            return client.toString();
        }

        try {
            JsonObject task = LocaleFormatter.parse(s).getAsJsonObject();
            if (task.has("isRegister"))
                task.remove("isRegister");
            task.addProperty("isRegister", bln);
            return task.toString();
        } catch (Exception e) {
        }
        return s;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version( String client_version ) {
        this.client_version = client_version;
    }

    public int getUser_like() {
        return user_like;
    }

    public void setUser_like( int user_like ) {
        this.user_like = user_like;
    }

    public int getCallPrice() {
        return callPrice;
    }

    public void setCallPrice( int callPrice ) {
        this.callPrice = callPrice;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public void setId(int id1) {
        id = id1;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String name) {
        nickname = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gendertype) {
        gender = gendertype;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int newcodes) {
        user_id = newcodes;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int like) {
        likes = like;
    }

    public boolean isCheck_like() {
        return check_like;
    }

    public void setCheck_like(boolean check) {
        check_like = check;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String password) {
        birthday = password;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOffical_desc() {
        return offical_desc;
    }

    public void setOffical_desc(String offical_desc) {
        this.offical_desc = offical_desc;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getRecovery() {
        return recovery;
    }

    public void setRecovery(int recovery) {
        this.recovery = recovery;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public int getVip_state() {
        return vip_state;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public String getVip_expire_at() {
        return vip_expire_at;
    }

    public void setVip_expire_at(String vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getUnion_id() {
        return union_id;
    }

    public void setUnion_id(int union_id) {
        this.union_id = union_id;
    }

    public int getUnion_managed() {
        return union_managed;
    }

    public void setUnion_managed( int union_managed ) {
        this.union_managed = union_managed;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public void setCountry_icon(String country_icon) {
        this.country_icon = country_icon;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels( String labels ) {
        this.labels = labels;
    }

    public String getLang_tags() {
        return lang_tags;
    }

    public void setLang_tags( String lang_tags ) {
        this.lang_tags = lang_tags;
    }

    public int getAuth_state() {
        return auth_state;
    }

    public void setAuth_state(int auth_state) {
        this.auth_state = auth_state;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatar_verify() {
        return avatar_verify;
    }

    public void setAvatar_verify(String avatar_verify) {
        this.avatar_verify = avatar_verify;
    }

    public String getUnion_name() {
        return union_name;
    }

    public void setUnion_name(String union_name) {
        this.union_name = union_name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public boolean isShowPhone() {
        return is_show_phone;
    }

    public void setIs_show_phone(boolean is_show_phone) {
        this.is_show_phone = is_show_phone;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is a contract: the Parcel constructor and readFromParcel read fields in
     * exactly this sequence, and a mismatch shifts every later value into the wrong field or type.
     */
    @Override
    public void writeToParcel( Parcel parcel , int i ) {
        parcel.writeInt(id);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeString(avatar_verify);
        parcel.writeInt(gender);
        parcel.writeInt(user_id);
        parcel.writeInt(likes);
        // Booleans travel as one byte, 1 for true and 0 for false; the readers treat any nonzero
        // byte as true.
        parcel.writeByte(check_like ? ( byte ) 1 : ( byte ) 0);
        parcel.writeString(birthday);
        parcel.writeString(introduction);
        parcel.writeString( offical_desc );
        parcel.writeString(media_id);
        parcel.writeString(weight);
        parcel.writeString(height);
        parcel.writeString( phone_num );
        parcel.writeString( area_code );
        parcel.writeByte(( byte ) (is_show_phone ? 1 : 0));
        parcel.writeInt(recovery);
        parcel.writeInt(type);
        parcel.writeInt(login_type);
        parcel.writeInt(vip_state);
        parcel.writeString(vip_expire_at);
        parcel.writeInt(online);
        parcel.writeInt(role);
        parcel.writeInt(diamonds);
        parcel.writeInt(union_id);
        parcel.writeString(appid);
        parcel.writeString(utm_source);
        parcel.writeString(platform);
        parcel.writeString(version);
        parcel.writeString(country_icon);
        // location may be null; writeParcelable records that case, and the readers restore the
        // value with LocationBean's class loader.
        parcel.writeParcelable(location,i);
        parcel.writeString(lang_tags);
        parcel.writeInt(auth_state);
        parcel.writeString(client_scale);
        parcel.writeInt(level);
        parcel.writeString(union_name);
        parcel.writeString(labels);
        parcel.writeInt(union_managed);
        parcel.writeInt(callPrice);
        parcel.writeInt(user_like);
        parcel.writeString(client_version);
    }

    /**
     * Android looks up this static field to rebuild a UserBean, which it does through the Parcel
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel( Parcel in ) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray( int size ) {
            return new UserBean[size];
        }
    };

    /**
     * Fills this existing bean from a parcel in the same sequence as the Parcel constructor and
     * overwrites every parceled field, so it must stay in step with writeToParcel as well.
     */
    public void readFromParcel(Parcel parcel){
        id = parcel.readInt();
        nickname = parcel.readString();
        avatar = parcel.readString();
        avatar_verify = parcel.readString();
        gender = parcel.readInt();
        user_id = parcel.readInt();
        likes = parcel.readInt();
        check_like = parcel.readByte() != 0;
        birthday = parcel.readString();
        introduction = parcel.readString();
        offical_desc = parcel.readString();
        media_id = parcel.readString();
        weight = parcel.readString();
        height = parcel.readString();
        phone_num = parcel.readString();
        area_code = parcel.readString();
        is_show_phone = parcel.readByte() != 0;
        recovery = parcel.readInt();
        type = parcel.readInt();
        login_type = parcel.readInt();
        vip_state = parcel.readInt();
        vip_expire_at = parcel.readString();
        online = parcel.readInt();
        role = parcel.readInt();
        diamonds = parcel.readInt();
        union_id = parcel.readInt();
        appid = parcel.readString();
        utm_source = parcel.readString();
        platform = parcel.readString();
        version = parcel.readString();
        country_icon = parcel.readString();
        // Must be read at exactly this point, after country_icon and before lang_tags, to match
        // the write sequence.
        location = parcel.readParcelable(LocationBean.class.getClassLoader());
        lang_tags = parcel.readString();
        auth_state = parcel.readInt();
        client_scale = parcel.readString();
        level = parcel.readInt();
        union_name = parcel.readString();
        labels = parcel.readString();
        union_managed = parcel.readInt();
        callPrice = parcel.readInt();
        user_like = parcel.readInt();
        client_version = parcel.readString();
    }

    /**
     * Leaves every field at its default (0, false or null); Gson can build the bean through this
     * no-argument constructor.
     */
    public UserBean() {
    }

    /**
     * Reads the fields in writeToParcel order and repeats readFromParcel line for line, so edit
     * both together.
     */
    public UserBean( Parcel parcel ) {
        id = parcel.readInt();
        nickname = parcel.readString();
        avatar = parcel.readString();
        avatar_verify = parcel.readString();
        gender = parcel.readInt();
        user_id = parcel.readInt();
        likes = parcel.readInt();
        check_like = parcel.readByte() != 0;
        birthday = parcel.readString();
        introduction = parcel.readString();
        offical_desc = parcel.readString();
        media_id = parcel.readString();
        weight = parcel.readString();
        height = parcel.readString();
        phone_num = parcel.readString();
        area_code = parcel.readString();
        is_show_phone = parcel.readByte() != 0;
        recovery = parcel.readInt();
        type = parcel.readInt();
        login_type = parcel.readInt();
        vip_state = parcel.readInt();
        vip_expire_at = parcel.readString();
        online = parcel.readInt();
        role = parcel.readInt();
        diamonds = parcel.readInt();
        union_id = parcel.readInt();
        appid = parcel.readString();
        utm_source = parcel.readString();
        platform = parcel.readString();
        version = parcel.readString();
        country_icon = parcel.readString();
        location = parcel.readParcelable(LocationBean.class.getClassLoader());
        lang_tags = parcel.readString();
        auth_state = parcel.readInt();
        client_scale = parcel.readString();
        level = parcel.readInt();
        union_name = parcel.readString();
        labels = parcel.readString();
        union_managed = parcel.readInt();
        callPrice = parcel.readInt();
        user_like = parcel.readInt();
        client_version = parcel.readString();
    }

}
