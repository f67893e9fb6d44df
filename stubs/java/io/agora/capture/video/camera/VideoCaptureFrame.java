/* Stand-in for the Agora video capture framework (io.agora.capture, no Maven artifact): only the members the app calls; no camera, no frames. */
package io.agora.capture.video.camera;

public class VideoCaptureFrame {
    public VideoCaptureFormat format;
    public int textureId;
    public float[] textureTransform;
    public byte[] image;
    public int rotation;
    public long timestamp;

    public VideoCaptureFrame(VideoCaptureFormat format, int textureId, float[] textureTransform, byte[] image, int rotation, long timestamp) {
        this.format = format;
        this.textureId = textureId;
        this.textureTransform = textureTransform;
        this.image = image;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }
}
