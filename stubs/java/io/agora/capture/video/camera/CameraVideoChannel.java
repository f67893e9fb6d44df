/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.video.camera;

import io.agora.capture.framework.modules.channels.VideoChannel;

/** The channel that runs the camera capture and reports its state. */
public class CameraVideoChannel extends VideoChannel {
    private VideoCapture.VideoCaptureStateListener stateListener;

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        stateListener = listener;
    }
}
