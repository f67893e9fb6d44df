/*
 * Carries a CMFrameInfo, a MiveRelPostInfo, a BodyWarpProcessor and a BodyLandHelper together as
 * one FrameData, with no logic of its own.
 */
package app.miverel;

import app.model.path.BodyWarpProcessor;

import com.cm.beauty.frame.FrameData;
import com.galravan.camera.cv.CMFrameInfo;
import com.galravan.camera.util.BodyLandHelper;
import com.fenvarex.miverel.MiveRelPostInfo;

public final class MiveRelState implements FrameData {
    public CMFrameInfo frameInfo;
    public MiveRelPostInfo landmarkInfo;
    public BodyWarpProcessor beautyParams;
    public BodyLandHelper landHelper;
}
