/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.framework.modules.consumers.IVideoConsumer;
import io.agora.capture.framework.modules.processors.IPreprocessor;

/**
 * Holds the capture settings the app makes; with no camera here, capture opens and closes and
 * no frame comes to the attached consumers.
 */
public class CameraVideoManager {
    /** Agora capture's camera error code for a camera that can't be opened. */
    public static final int ERROR_CAMERA_UNAVAILABLE = 1;

    private final Context context;
    private final List<IVideoConsumer> consumers = new CopyOnWriteArrayList<>();
    private final VideoChannel.ChannelContext channelContext = new VideoChannel.ChannelContext();
    private IPreprocessor preprocessor;
    private boolean preprocessorEnabled;
    private VideoCapture.VideoCaptureStateListener stateListener;
    private int width = 640;
    private int height = 360;
    private int frameRate = 15;
    private int facing;
    private int mirrorMode;
    private View localPreview;
    private boolean capturing;

    public CameraVideoManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setPreprocessor(IPreprocessor preprocessor) {
        if (this.preprocessor != null && this.preprocessor != preprocessor) {
            this.preprocessor.releasePreprocessor(channelContext);
        }
        this.preprocessor = preprocessor;
        if (preprocessor != null) {
            preprocessor.initPreprocessor();
            preprocessor.enablePreProcess(preprocessorEnabled);
        }
    }

    public void enablePreprocessor(boolean enabled) {
        preprocessorEnabled = enabled;
        if (preprocessor != null) preprocessor.enablePreProcess(enabled);
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void switchCamera() {
        facing = facing == 0 ? 1 : 0;
    }

    public void setLocalPreviewMirror(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setLocalPreview(View view) {
        localPreview = view;
    }

    public void setLocalPreview(View view, int mode, String id) {
        localPreview = view;
    }

    /**
     * The body is empty in this stub, so nothing about the preview changes; the capture framework
     * would adjust the preview to the display's current orientation.
     */
    public void updatePreviewOrientation() {
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        stateListener = listener;
    }

    public void attachConsumer(IVideoConsumer consumer) {
        if (!consumers.contains(consumer)) consumers.add(consumer);
    }

    public void detachConsumer(IVideoConsumer consumer) {
        consumers.remove(consumer);
    }

    /**
     * Only onCameraOpen is reported on start, and because no frame ever arrives,
     * onFirstCapturedFrame and onSelectCameraFpsRange are never called here; the framework calls
     * them while it opens the camera and delivers frames.
     */
    public void startCapture() {
        if (capturing) return;
        capturing = true;
        if (stateListener != null) stateListener.onCameraOpen();
    }

    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (stateListener != null) stateListener.onCameraClosed();
    }
}
