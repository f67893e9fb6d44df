/* Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk is served, but its native engine does not load on the JVM under Robolectric): only the members the app calls; no media. */
package io.agora.rtc.mediaio;

/** The kinds a video source reports: pixel format, buffer, capture and content; the engine here reads none of them. */
public final class MediaIO {
    private MediaIO() {
    }

    public enum PixelFormat {
        TEXTURE_2D;

        public int intValue() {
            return ordinal();
        }
    }

    public enum BufferType {
        TEXTURE;

        public int intValue() {
            return ordinal();
        }
    }

    public enum CaptureType {
        CAMERA;

        public int intValue() {
            return ordinal();
        }
    }

    public enum ContentHint {
        NONE;

        public int intValue() {
            return ordinal();
        }
    }
}
