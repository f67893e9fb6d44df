/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.framework.modules.consumers;

import android.opengl.EGLContext;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.video.camera.VideoCaptureFrame;

/** A consumer that draws frames into a window: here it keeps the EGL context and the last frame. */
public abstract class BaseWindowConsumer implements IVideoConsumer {
    protected EGLContext eglContext;
    protected VideoCaptureFrame lastFrame;

    /** Takes the EGL context the window surface is made in. */
    public void onEglContextChanged(EGLContext context) {
        eglContext = context;
    }

    /** Draws one frame into the window; with no surface here it is only kept. */
    public void drawFrame(VideoCaptureFrame frame) {
        lastFrame = frame;
    }

    @Override
    public void onConsumeFrame(VideoCaptureFrame frame, VideoChannel.ChannelContext context) {
        drawFrame(frame);
    }
}
