/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.framework.modules.producers;

import io.agora.capture.video.camera.VideoCaptureFrame;

/** Hands captured frames on to the channel's consumers. */
public abstract class VideoProducer {
    protected VideoCaptureFrame lastFrame;

    /** Pushes one frame to the channel; with no channel here it is only kept. */
    public void pushVideoFrame(VideoCaptureFrame frame) {
        lastFrame = frame;
    }
}
