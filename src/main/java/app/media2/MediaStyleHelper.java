/*
 * Static wrappers around the platform Notification.MediaStyle calls, each marked DoNotInline so
 * that every call stays in its own method; applyToStyle combines them in one step.
 */
package app.media2;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.DoNotInline;

public abstract class MediaStyleHelper {
    @DoNotInline
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    @DoNotInline
    public static Notification.MediaStyle applyToStyle(Notification.MediaStyle mediaStyle, int[] compactActions, MediaSessionCompat.Token token) {
        if (compactActions != null) {
            setCompactActions(mediaStyle, compactActions);
        }
        if (token != null) {
            setMediaSession(mediaStyle, (MediaSession.Token) token.getToken());
        }
        return mediaStyle;
    }

    @DoNotInline
    public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token token) {
        mediaStyle.setMediaSession(token);
    }

    @DoNotInline
    public static void setBuilderStyle(Notification.Builder builder, Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }

    @DoNotInline
    public static void setCompactActions(Notification.MediaStyle mediaStyle, int... actions) {
        mediaStyle.setShowActionsInCompactView(actions);
    }
}
