/*
 * Runnable that shows the network-lagging toast when run; it also turns its stored int into text
 * beside the uid read from UserFileStore's shared instance.
 */
package app.call;

import com.dalsavan.app.ui.callvideo.CallActivity;
import com.dalsavan.common.ToastUtil;
import com.dalsavan.social.R;
import app.store.UserFileStore;

public final class LagToastRunnable implements Runnable {
    /**
     * Set once in the constructor and read only in run.
     */
    public final int sequence;

    public LagToastRunnable(int i) {
        this.sequence = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = CallActivity.DEFAULT_INDEX;
        String sequenceText = String.valueOf(this.sequence);
        // The comparison result is not used; the toast is always shown.
        sequenceText.equals(String.valueOf(UserFileStore.Companion.getInstance().getUid()));
        ToastUtil.show(R.string.network_lagging);
    }
}
