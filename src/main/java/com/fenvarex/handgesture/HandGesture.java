package com.fenvarex.handgesture;

import app.dispatch.StringUtils2;

import com.fenvarex.MMFrame;
import com.fenvarex.OsUtils;
import com.fenvarex.ReadFile2Bytes;

/**
 * Wraps one native hand gesture object; mOBJPtr holds its handle and zero means none exists.
 */
public class HandGesture {

    // keep the hand gesture object pointer
    public long mOBJPtr = 0;

    public boolean inited = false;

    /**
     * create hand gesture object in native layer
     *
     * @return hand gesture object pointer in native layer
     */
    public static native long nativeCreate();

    /**
     * release hand gesture object in native layer
     *
     * @param ptr the hand gesture object pointer
     */
    public static native void nativeRelease(long ptr);

    /**
     * load model
     *
     * @param modelData the model data
     * @return true if load success, false for failed
     */
    public static native boolean nativeLoadModel(long ptr, byte[] modelData);

    /**
     * process one frame
     *
     * @param ptr         hand gesture object pointer
     * @param inputFrame  the input frame
     * @param params      the interface specific parameters
     * @param handVersion the hand gesture info
     * @return gesture recognition result
     */
    public static native boolean nativeProcessFrame(long ptr, MMFrame inputFrame, HandGestureParams params, HandGestureInfo handVersion);

    static {
        if (OsUtils.isWindows()) {
            System.loadLibrary("cmcv_base");
            System.loadLibrary("cmcv_api_base");
            System.loadLibrary("cmcv_api_handgesture");
        } else {
            // Outside Windows the C++ runtime and MNN libraries are loaded before the cmcv
            // libraries.
            StringUtils2.loadLibraries("c++_shared", "MNN", "MNN_CL", "MNN_Express", "cmcv_base");
            System.loadLibrary("cmcv_api_base");
            System.loadLibrary("cmcv_api_handgesture");
        }
    }

    public HandGesture() {
        Create();
    }

    /**
     * create hand gesture object in native layer
     */
    public synchronized void Create() {
        // Release also clears inited, so a freshly created object needs its model loaded again.
        Release();
        this.mOBJPtr = nativeCreate();
    }

    /**
     * load model
     *
     * @param modelPath the model path
     * @return true if load success, false for failed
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

    /**
     * load model
     *
     * @param modelBytes the model data
     * @return true if load success, false for failed
     */
    public synchronized boolean LoadModel(byte[] modelBytes) {
        if (mOBJPtr != 0 && inited == false) {
            inited = nativeLoadModel(mOBJPtr, modelBytes);
        }
        return inited;
    }

    /**
     * process one frame
     *
     * @param inputFrame  the input frame
     * @param params      the interface specific parameters
     * @param handVersion the hand gesture info
     * @return gesture recognition result, false if no model is loaded
     */
    public synchronized boolean ProcessFrame(MMFrame inputFrame, HandGestureParams params, HandGestureInfo handVersion) {
        // Needs both a live handle and a loaded model; otherwise returns false without calling
        // native code.
        if (mOBJPtr != 0 && inited) {
            return nativeProcessFrame(mOBJPtr, inputFrame, params, handVersion);
        }
        return false;
    }

    /**
     * release hand gesture object in native layer
     *
     */
    public synchronized void Release() {
        // After this, LoadModel and ProcessFrame return false until Create supplies a new handle.
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
    }

    /**
     * finalize
     */
    @Override
    public void finalize() throws Throwable {
        // Frees the native object on collection if Release was never called; after an earlier
        // Release this does nothing.
        super.finalize();
        Release();
    }
}
