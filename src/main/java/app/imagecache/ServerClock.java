package app.imagecache;

import java.util.Date;

public final class ServerClock implements cn.thinkingdata.android.utils.ICalibratedTime {

    public long serverTime;
    public long localTime;

    /**
     * Shifts the given local timestamp by the offset between the recorded server and local times.
     */
    @Override
    public Date get(long localTime) {
        // Example: serverTime 1000, localTime 400 and input 500 give 1100.
        return new Date(localTime - this.localTime + this.serverTime);
    }
}
