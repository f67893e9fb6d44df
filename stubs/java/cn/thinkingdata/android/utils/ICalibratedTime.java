/*
 * Stands in for ThinkingData's ICalibratedTime (cn.thinkingdata.android.utils), which is not served:
 * a clock that turns a local timestamp into the calibrated (server) time.
 */
package cn.thinkingdata.android.utils;

import java.util.Date;

public interface ICalibratedTime {
    Date get(long timestamp);
}
