/*
 * Applies a platform MediaStyle to a notification builder. The style is set up with the
 * compact-view action indices and media session token held in this object's public fields, which
 * callers fill in before apply runs.
 */
package app.media;

import notification.NotificationBase;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.N_2;

public final class MediaNotificationBuilder extends NotificationBase {

    public MediaSessionCompat.Token mediaSessionToken;

	public int[] compactViewIndices = null;

    public MediaNotificationBuilder() {
        super(1);
    }

	@Override
	public void apply(N_2 builder) {
		Notification.MediaStyle style = MediaStyleHelper.configureMediaStyle(
				MediaStyleHelper.createMediaStyle(), compactViewIndices, mediaSessionToken);
		MediaStyleHelper.setMediaStyle(builder.b, style);
	}
}
