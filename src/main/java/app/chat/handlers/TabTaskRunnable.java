package app.chat.handlers;

import com.dalsavan.app.util.NotificationBanner;
import com.dalsavan.common.eventbus.Event;
import com.dalsavan.common.eventbus.EventBus;

public final class TabTaskRunnable implements Runnable {
    public final int id;

    public TabTaskRunnable(int i) {
        this.id = i;
    }

    private final void onIdle() {
    }

    @Override
    public final void run() {
        // Id 0 does nothing, 1 posts event 5673 tagged tab1_icon, and 2 dismisses the banner. Any
        // other id does nothing.
        switch (this.id) {
            case 0:
                return;
            case 1:
                EventBus.Companion.getInstance().post(new Event(5673, "tab1_icon"));
                return;
            case 2:
                NotificationBanner.dismiss();
                return;
            default:
                return;
        }
    }
}
