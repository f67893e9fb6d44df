/*
 * Puts a platform media style on a notification builder, using the compact-view action indexes and
 * session token set on its public fields beforehand; either field left null is skipped.
 */
package app.media2;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.core.app.N_2;

import notification.PermissionChecker;

public final class MediaStyleApplier extends PermissionChecker {
    public int[] compactActions;
    public MediaSessionCompat$Token token;

    public MediaStyleApplier() {
        super(1);
    }

    @Override // notification.PermissionChecker
    public final void apply(N_2 builder) {
        Notification.MediaStyle notificationStyle = MediaStyleHelper.applyToStyle(MediaStyleHelper.createMediaStyle(), compactActions, token);
        MediaStyleHelper.setBuilderStyle(builder.b, notificationStyle);
    }
}
