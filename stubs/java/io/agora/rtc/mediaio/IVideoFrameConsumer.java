/* Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk is served, but its native engine does not load on the JVM under Robolectric): only the members the app calls; no media. */
package io.agora.rtc.mediaio;

/** Takes a video source's frames. */
public interface IVideoFrameConsumer {
    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix);
}
