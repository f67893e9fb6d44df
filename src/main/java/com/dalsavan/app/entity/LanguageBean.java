/*
 * Describes one selectable language as a display name, a language code and a country code, plus an
 * optional image resource, an icon string and a checked flag used for selection. createList builds
 * the fixed set of five entries. Equality and hashing use only the display name, so two beans with
 * the same name but different codes count as equal in sets, maps and list lookups.
 */
package com.dalsavan.app.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanguageBean {

    private String language;
    private String name;
    private String code;
    private String country;
    private int imgRes;
    private String icon;
    /**
     * Selection flag; it starts false and changes only through setCheck.
     */
    private boolean isCheck;


    public LanguageBean(int imgRes, String name, String language, String country) {
        this.imgRes = imgRes;
        this.language = language;
        this.name = name;
        this.country = country;
    }

    /**
     * Leaves imgRes at 0 and code and icon at null; createList builds every entry with this form.
     */
    public LanguageBean(String name, String language, String country) {
        this.language = language;
        this.name = name;
        this.country = country;
    }

    /**
     * Returns a new mutable ArrayList on each call, in this fixed order, so English (en, US) is
     * always at index 0 and Spanish (es, AR) at index 4.
     */
    public static List<LanguageBean> createList (){
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean("English", "en", "US"));
        list.add(new LanguageBean("हिन्दी", "hi", "IN"));
        list.add(new LanguageBean("Português", "pt", "BR"));
        list.add(new LanguageBean("Việt Ngữ", "vi", "VN"));
        list.add(new LanguageBean("Español", "es", "AR"));
        return list;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    /**
     * Compares by name only, ignoring language and country; two beans whose names are both null
     * are equal, and hashCode hashes the same single field to stay consistent with this.
     */
    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( !( o instanceof LanguageBean ) ) return false;

        LanguageBean languageBean = ( LanguageBean ) o;

        return Objects.equals( getName() , languageBean.getName() );
    }

    @Override
    public int hashCode() {
        return Objects.hashCode( getName() );
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
