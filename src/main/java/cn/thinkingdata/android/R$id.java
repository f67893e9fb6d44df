/*
 * Holds six public integer constants with consecutive values, shared as compile-time constants
 * with any code that refers to them.
 */
package cn.thinkingdata.android;

/**
 * Being final with only static fields, the class is never extended.
 */
public final class R$id {
    public static final int thinking_analytics_tag_view_fragment_name = 2131363675;
    public static final int thinking_analytics_tag_view_id = 2131363676;
    public static final int thinking_analytics_tag_view_ignored = 2131363677;
    public static final int thinking_analytics_tag_view_onclick_timestamp = 2131363678;
    public static final int thinking_analytics_tag_view_properties = 2131363679;
    public static final int thinking_analytics_tag_view_value = 2131363680;
}
