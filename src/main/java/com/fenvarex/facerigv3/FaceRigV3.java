package com.fenvarex.facerigv3;

import app.dispatch.StringUtils2;

import com.fenvarex.MMFrame;
import com.fenvarex.OsUtils;
import com.fenvarex.ReadFile2Bytes;

/**
 * Wraps one native face rig object whose handle is kept in mOBJPtr; zero means no native object
 * exists.
 */
public class FaceRigV3 {

    // keep the face rig object pointer
    public long mOBJPtr = 0;

    /**
     * Set only by a successful model load; while true, LoadModel skips loading and returns true.
     */
    public boolean inited = false;

    public static native long nativeCreate();

    public static native void nativeRelease(long ptr);

    public static native boolean nativeLoadModel(long ptr, byte[] bodyContent);

    public static native boolean nativeProcessFrame(long ptr, MMFrame frame, FacerigV3Params params, FacerigV3Info info);

    static {
        if (OsUtils.isWindows()) {
            StringUtils2.loadLibraries("cmcv_base", "cmcv_api_base", "cmcv_api_facerecognition", "cmcv_api_faceattributes",
                    "cmcv_api_beauty");
            StringUtils2.loadLibraries("cmcv_api_imagequality", "cmcv_api_facefeatures", "cmcv_api_faceprocessor", "cmcv_api_videoprocessor",
                    "cmcv_api_facerigv3");
        } else {
            StringUtils2.loadLibraries("c++_shared", "MNN", "MNN_CL", "MNN_Express", "cmcv_base");
            StringUtils2.loadLibraries("cmcv_api_base", "cmcv_api_facerecognition", "cmcv_api_faceattributes", "cmcv_api_beauty",
                    "cmcv_api_imagequality");
            System.loadLibrary("cmcv_api_facefeatures");
            System.loadLibrary("cmcv_api_faceprocessor");
            System.loadLibrary("cmcv_api_videoprocessor");
            System.loadLibrary("cmcv_api_facerigv3");
        }
    }

    public FaceRigV3()
    {
        Create();
    }

    /**
     * create face rig object in native layer
     */
    private void Create() {
        // Frees any previous native object so replacing the handle does not leak it.
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
        }
        this.mOBJPtr = nativeCreate();
    }

    /**
     * load model
     *
     * @param modelPath the model path
     */
    public synchronized boolean LoadModel(String modelPath) {
        // Loads at most once per native object; a failed load leaves inited false so a later call
        // retries.
        if (mOBJPtr != 0 && inited == false) {
            byte[] bodyContent = ReadFile2Bytes.StringPath2Bytes(modelPath);
            inited = nativeLoadModel(mOBJPtr, bodyContent);
        }
        return inited;
    }

    public synchronized boolean LoadModel(byte[] modelBytes) {
        if (mOBJPtr != 0 && inited == false) {
            inited = nativeLoadModel(mOBJPtr, modelBytes);
        }
        return inited;
    }

    /**
     * process one frame
     *
     * @param inputFrame the input frame
     * @param params     the interface specific parameters
     * @param info       the face rig info
     * @return false if there is no native object, else the native result
     */
    public synchronized boolean ProcessFrame(MMFrame inputFrame, FacerigV3Params params, FacerigV3Info info) {
        // Only a zero handle returns false here; the native call runs whether or not a model has
        // loaded.
        if (mOBJPtr != 0) {
           return nativeProcessFrame(mOBJPtr, inputFrame, params, info);
        }
        return false;
    }


    /**
     * release face rig object in native layer
     */
    public synchronized void Release() {
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
        }
        // Zeroing the handle lets Release run again, as finalize does, without freeing the native
        // object twice.
        mOBJPtr = 0;
        inited = false;
    }

    /**
     * finalize
     *
     * @throws Throwable finalize exception
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }
}
