/*
 * Handles the result of a photo upload: on success it logs one analytics event per uploaded file,
 * then posts the photo result notification; on failure it shows a toast, then posts the failure
 * notification.
 */
package app.regist.listener;

import com.dalsavan.app.entity.UploadSuccess;
import com.dalsavan.app.ui.dialog.NoOpImageUploadListener;
import com.dalsavan.app.util.FileUploadUtils;
import com.dalsavan.common.ToastUtil;
import com.evlato.event.Analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.store.UserFileStore;

public final class PhotoUploadCallback implements FileUploadUtils.FileUploadResult {
    public final UploadNotifier notifier;
    public final NoOpImageUploadListener dialog;

    public PhotoUploadCallback(UploadNotifier notifier, NoOpImageUploadListener dialog) {
        super();
        this.notifier = notifier;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final ArrayList list) {
        // Events are sent only when a dialog was supplied and something was uploaded; each carries
        // type photo, the uid from the UserFileStore instance and that file's URL.
        if (this.dialog != null && !list.isEmpty()) {
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    UploadSuccess success = (UploadSuccess) iterator.next();
                    LinkedHashMap params = com.bumptech.glide.load.resource.bitmap.n.p("type", "photo");
                    params.put("anchor_id", UserFileStore.Companion.getInstance().getUid());
                    params.put("url", success.getFileUrl());
                    Analytics.trackEventWithParams("upload_new_media_success", params);
                }
            }

        }

        // Type 1 selects the photo channel and id, whatever the list held.
        UploadNotifier.showResultNotification(notifier, 1, "Upload Photo Success");
    }

    @Override
    public void onFailure(String msg, ArrayList list) {
        // msg must not be null, since String.concat throws on a null argument.
        String message = "error:".concat(msg);
        ToastUtil.show(message);

        UploadNotifier.showResultNotification(notifier, 1, "Upload Photo Failure");
    }
}
