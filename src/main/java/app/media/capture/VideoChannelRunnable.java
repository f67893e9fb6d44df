/*
 * Binds a VideoChannel to an action code, so that one run call invokes one of VideoChannel's
 * static methods on it.
 */
package app.media.capture;

import io.agora.capture.framework.modules.channels.VideoChannel;

/** Runs one of three static {@link VideoChannel} actions, chosen by {@code action}. */
public final class VideoChannelRunnable implements Runnable {
  public final VideoChannel channel;
  public final int action;

  public VideoChannelRunnable(VideoChannel channel, int action) {
    this.action = action;
    this.channel = channel;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        VideoChannel.a(channel);
        break;
      case 1:
        VideoChannel.b(channel);
        break;
      // Any action other than 0 or 1, negatives included, runs e.
      default:
        VideoChannel.e(channel);
        break;
    }
  }
}
