/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.framework.modules.channels;

public class VideoChannel {
    /** What a channel hands its preprocessor and consumers along with each frame. */
    public static class ChannelContext {
    }
}
