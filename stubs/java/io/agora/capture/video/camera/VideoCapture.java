/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.video.camera;

import java.util.List;

public class VideoCapture {
    public static class FrameRateRange {
        public final int min;
        public final int max;

        public FrameRateRange(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraOpen();

        void onCameraCaptureError(int error, String message);

        void onCameraClosed();

        FrameRateRange onSelectCameraFpsRange(List<int[]> fpsRanges, FrameRateRange target);
    }
}
