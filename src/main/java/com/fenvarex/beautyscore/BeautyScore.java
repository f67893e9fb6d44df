/*
 * Wraps a native beauty-score engine that is held as a raw pointer. A static block loads a
 * different set of native libraries on Windows than elsewhere. The constructor creates the native
 * object, and a model must be loaded successfully before ProcessFrame does any work. Release frees
 * the object and resets both fields, and finalize calls Release as a fallback. Every method that
 * touches the pointer is synchronized, so the pointer and the init flag change together.
 */
package com.fenvarex.beautyscore;

import app.dispatch.StringUtils2;

import com.fenvarex.MMFrame;
import com.fenvarex.OsUtils;
import com.fenvarex.ReadFile2Bytes;

public class BeautyScore {
    public long 		mOBJPtr; 	//指向Java对象的Native层对象的指针
    public boolean		inited;		//是否初始化成功

    static {
        if( OsUtils.isWindows() )
        {
            StringUtils2.loadLibraries("cmcv_base",
                    "cmcv_api_base", "cmcv_api_imagequality", "cmcv_api_facerecognition", "cmcv_api_beautyscore");
        }
        else
        {
            // On other platforms, the C++ runtime and MNN libraries are loaded before the cmcv API
            // libraries.
            StringUtils2.loadLibraries("c++_shared", "MNN", "MNN_CL", "MNN_Express", "cmcv_base");
            System.loadLibrary("cmcv_api_base");
            System.loadLibrary("cmcv_api_imagequality");
            System.loadLibrary("cmcv_api_facerecognition");
            System.loadLibrary("cmcv_api_beautyscore");
        }
    }
    public static native long 		nativeCreate();
    public static native void 		nativeRelease(long c_this_ptr);
    public static native boolean 	nativeLoadModel(long c_this_ptr, byte[] data);
    public static native boolean 	nativeProcessFrame(long c_this_ptr, MMFrame frame, BeautyScoreParams params,
                                                       BeautyScoreInfo com_info_out);

    public BeautyScore() {
        mOBJPtr = 0;
        inited = false;
        Create();
    }

    synchronized public void Create() {
        // Releasing first frees any earlier native object and clears inited, so a recreated object
        // starts unloaded.
        Release();
        mOBJPtr = nativeCreate();
    }

    synchronized public boolean LoadModel(byte[] data) {
        // A model loads at most once per native object: a later call returns true without
        // reloading, and a failed load leaves inited false so it can be retried.
        if( 0 != mOBJPtr && false == inited)
            inited = nativeLoadModel(mOBJPtr, data);
        return inited;
    }

    synchronized public boolean LoadModel(String bfn) {
        if( 0 != mOBJPtr && false == inited) {
            byte[] model_data = ReadFile2Bytes.StringPath2Bytes(bfn);
            inited = nativeLoadModel(mOBJPtr, model_data);
        }
        return inited;
    }

    synchronized public boolean ProcessFrame(MMFrame frame, BeautyScoreParams params, BeautyScoreInfo com_info_out) {
        // Returns false without calling native code when no object exists or no model has loaded.
        if( 0 != mOBJPtr && inited) {
            boolean bok = nativeProcessFrame(mOBJPtr, frame, params, com_info_out);
            return bok;
        }
        return false;
    }

    synchronized public void Release() {
        // The zero check makes repeated calls harmless, and zeroing the pointer keeps finalize
        // from freeing it twice.
        if( 0 != mOBJPtr ) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }


}
