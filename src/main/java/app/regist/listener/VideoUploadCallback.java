/*
 * Handles the result of a video upload. Both outcomes clear the notifier's uploading flag and post
 * a result notification with type 2, which selects the video channel and id; success also logs one
 * analytics event per uploaded file, while failure adds a toast and a video_upload_end event with
 * result false.
 */
package app.regist.listener;

import com.dalsavan.app.entity.UploadSuccess;
import com.dalsavan.app.ui.dialog.NoOpVideoUploadListener;
import com.dalsavan.app.util.FileUploadUtils;
import com.dalsavan.common.ToastUtil;
import com.evlato.event.Analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import metrics.EventParams;
import app.store.UserFileStore;

public final class VideoUploadCallback implements FileUploadUtils.FileUploadResult {
    public final UploadNotifier notifier;
    public final NoOpVideoUploadListener dialog;

    public VideoUploadCallback(UploadNotifier notifier, NoOpVideoUploadListener dialog) {
        super();
        this.notifier = notifier;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final ArrayList list) {
        notifier.uploading = false;

        // Events need a dialog and a non-empty list; each carries type video, the uid from the
        // UserFileStore instance and that file's URL.
        if (this.dialog != null && !list.isEmpty()) {
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    UploadSuccess success = (UploadSuccess) iterator.next();
                    LinkedHashMap params = com.bumptech.glide.load.resource.bitmap.n.p("type", "video");
                    params.put("anchor_id", UserFileStore.Companion.getInstance().getUid());
                    params.put("url", success.getFileUrl());
                    Analytics.trackEventWithParams("upload_new_media_success", params);
                }
            }

        }

        UploadNotifier.showResultNotification(notifier, 2, "Upload Video Success");
    }

    @Override
    public void onFailure(String msg, ArrayList list) {
        notifier.uploading = false;

        UploadNotifier.showResultNotification(notifier, 2, "Upload Video Failure");

        // msg must not be null, since String.concat throws on a null argument.
        String message = "error:".concat(msg);
        ToastUtil.show(message);

        EventParams params = new EventParams();
        params.put("result", false);
        Analytics.trackEventWithParams("video_upload_end", params);
    }
}
