/*
 * Starts photo and video uploads and reports their outcome through notifications. An upload method
 * builds an ongoing progress notification, posts it only if notification permission is granted,
 * wraps each source path as an UploadFile and hands the list to FileUploadUtils with a callback
 * bound to this notifier. That callback later calls showResultNotification, which posts under the
 * same id as the progress notification: 1917 for photos, 1918 for videos. getInstance lazily
 * creates one shared notifier whose constructor registers the two channels.
 */
package app.regist.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.B_2;
import androidx.core.app.V_2;
import androidx.core.content.ContextCompat;

import com.dalsavan.app.entity.UploadFile;
import com.dalsavan.app.entity.VideoBean;
import com.dalsavan.app.ui.dialog.NoOpImageUploadListener;
import com.dalsavan.app.ui.dialog.NoOpVideoUploadListener;
import com.dalsavan.app.util.FileUploadUtils;
import com.dalsavan.common.BaseApp;
import com.dalsavan.common.NotificationUtils;
import com.dalsavan.social.R;

import java.io.File;
import java.util.ArrayList;

public final class UploadNotifier {

    public static UploadNotifier instance;

    /**
     * Set to false by the constructor and by the video callback on both success and failure.
     */
    public Boolean uploading;

    public static void showResultNotification(UploadNotifier notifier, int type, String message) {
        String channelId = "Upload_Video";
        // Type 1 picks the photo channel and id 1917; any other value falls back to the video
        // channel and 1918.
        if (type == 1) {
            channelId = "Upload_Photo";
        }
        B_2 building = new B_2(BaseApp.instance, channelId);
        building.e = B_2.c("Upload Result");
        building.w.icon = R.drawable.icon_notification_launcher;
        building.f = B_2.c(message);
        building.e(16, true);
        building.w.tickerText = B_2.c(message);
        building.u = 500L;
        building.p = "msg";
        building.s = 1;
        building.k = -1;
        Notification notification = building.b();

        // notify
        int id = 1918;
        if (type == 1) {
            id = 1917;
        }
        NotificationUtils.postNotification(id, notification);
    }

    public static UploadNotifier getInstance() {
        if (instance == null) {
            synchronized (UploadNotifier.class) {
                // Checked again under the class lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new UploadNotifier();
                }
            }
        }
        return instance;
    }

    public UploadNotifier() {
        new Handler(Looper.getMainLooper());
        uploading = false;

        // NotificationChannel exists only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channelPhoto = com.google.android.gms.common.wrappers.a_2.c();
            NotificationChannel channelVideo = com.google.android.gms.common.wrappers.a_2.D();
            NotificationChannel[] channels = {channelPhoto, channelVideo};
            NotificationUtils.createChannels(channels);
        }
    }

    public final void uploadPhotos(ArrayList paths, NoOpImageUploadListener dialog) {
        Notification notification = null;

        // progress notification shown while the files upload
        B_2 builder = new B_2(BaseApp.instance, "Upload_Photo");
        builder.e = B_2.c("Uploading...");
        builder.w.icon = R.drawable.icon_notification_launcher;
        builder.f = B_2.c("Photo Uploading...");
        builder.n = true;
        builder.p = "progress";
        builder.s = 1;
        builder.k = -1;
        builder.w.tickerText = B_2.c("Uploading...");
        notification = builder.b();
        int permission = ContextCompat.checkSelfPermission(BaseApp.instance, "android.permission.POST_NOTIFICATIONS");
        // 0 is PackageManager.PERMISSION_GRANTED; without it the progress notification is built
        // but not shown, while the upload still starts.
        if (permission == 0) {
            int notificationId = 1917;
            V_2 manager = new V_2(BaseApp.instance);
            manager.a(notificationId, notification);
        }

        ArrayList list = new ArrayList();

        // Each path becomes an UploadFile named after its file name; unlike uploadVideos there is
        // no early return, so an empty list is still passed to uploadFiles.
        for (int index = 0; index < paths.size(); ++index) {
            String path = (String) paths.get(index);
            File file = new File(path);
            String name = file.getName();
            list.add(new UploadFile(3, 1, name, file));
        }

        PhotoUploadCallback callback = new PhotoUploadCallback(this, dialog);
        FileUploadUtils.uploadFiles(list, callback);

    }

    public final void uploadVideos(ArrayList videos, NoOpVideoUploadListener dialog) {
        Notification notification = null;

        Integer size = videos.size();
        // No videos means no progress notification and no upload call.
        if (size == 0) return;

        B_2 builder = new B_2(BaseApp.instance, "Upload_Video");
        builder.e = B_2.c("Uploading...");
        builder.w.icon = R.drawable.icon_notification_launcher;
        builder.f = B_2.c("Video Uploading...");
        builder.n = true;
        builder.p = "progress";
        builder.s = 1;
        builder.k = -1;
        builder.w.tickerText = B_2.c("Uploading...");
        notification = builder.b();
        int notificationId = 1918;
        int permission = ContextCompat.checkSelfPermission(BaseApp.instance, "android.permission.POST_NOTIFICATIONS");
        if (permission == 0) {
            V_2 manager = new V_2(BaseApp.instance);
            manager.a(notificationId, notification);
        }

        ArrayList files = new ArrayList();
        int index = 0;

        // Each VideoBean's resource is taken as a file path; the UploadFile codes 5 and 2 differ
        // from the photo path's 3 and 1.
        for (size = videos.size(); index < size; ++index) {
            String resource = ((VideoBean) videos.get(index)).getResource();
            File file = new File(resource);
            String name = file.getName();
            files.add(new UploadFile(5, 2, name, file));
        }

        VideoUploadCallback callback = new VideoUploadCallback(this, dialog);
        FileUploadUtils.uploadFiles(files, callback);

    }

}
