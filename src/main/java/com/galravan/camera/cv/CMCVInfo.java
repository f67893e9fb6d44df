/*
 * Per-frame record of camera and vision results: frame size, orientations, raw bytes, the
 * detection result in videoInfo, and per-face arrays and FaceInfoBundle entries unpacked from it.
 * setSingleFaceRigInfo adopts the rig's VideoInfo and calls adjustMMCVInfo, which rebuilds the
 * face list and arrays. Their rows are the SingleFaceInfo arrays themselves, not copies. The
 * getters return these internal arrays directly. clone builds a separate instance with copied
 * arrays and cloned face entries.
 */
package com.galravan.camera.cv;

import app.face.FaceInfoBundle;

import androidx.annotation.NonNull;

import com.galravan.camera.util.ArrayUtils;
import com.galravan.camera.util.BodyLandData;
import com.galravan.camera.util.CMCVInfoHelper;
import com.fenvarex.SingleFaceInfo;
import com.fenvarex.beauty.BodyWarpInfo;
import com.fenvarex.videoprocessor.FaceAttribute;
import com.fenvarex.videoprocessor.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class CMCVInfo implements Cloneable{
	public boolean isFrontCamera = false;
	public int cameraDegree = 0;
	public int restoreDegree = 0;
	public int deviceDegree = 0;
	public int width = 0;
	public int height = 0;
	public int dataFormatType;
    public byte[] frameData; //原始数据
	public VideoInfo videoInfo = new VideoInfo();//CV 识别后数据
	public FaceRigDataInfo singleFaceRigInfo; //Rig 原始数据
	public List<FaceInfoBundle> faceAttributeInfoList = new ArrayList<>();
	public BodyWarpInfo bodyWarpInfo;
	public BodyLandData bodyLandData;
	public byte[] faceSegmentBuf;

	public void setFrontCamera(boolean mIsFrontCamera) {
		this.isFrontCamera = mIsFrontCamera;
	}

	public void setCameraDegree(int mCameraDegree) {
		this.cameraDegree = mCameraDegree;
	}

	public void setRestoreDegree(int restoreDegree) {
		this.restoreDegree = restoreDegree;
	}

	public void setDeviceDegree(int mDeviceDegree) {
		this.deviceDegree = mDeviceDegree;
	}

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
    
	public byte[][] getFeatures() {
		return features;
	}

	public float[][] faceModeViewMatrix;          //相机参数
	public float[][] faceProjectionMatrixForOpengl;
	public float[][] faceRects;
	public float[][] originLandmarks96;
	public float[][] landmarks96;
    public float[][] originFaceRects;
	/**
	 * One row per face index; only faces with qualifying features get a row, and rows never
	 * written stay null.
	 */
	public byte[][] features;

	public FaceRigDataInfo getSingleFaceRigInfo() {
		return singleFaceRigInfo;
	}

	/**
	 * Only a non-null rig carrying a non-null VideoInfo replaces videoInfo and rebuilds the face
	 * data. A null argument clears the rig and leaves videoInfo and the arrays from before.
	 */
	public void setSingleFaceRigInfo(FaceRigDataInfo mFaceRigInfo) {
		this.singleFaceRigInfo = mFaceRigInfo;

        if(singleFaceRigInfo != null){
            if(singleFaceRigInfo.videoInfo != null){   //原始数据加工后的数据
                videoInfo = singleFaceRigInfo.videoInfo;
                adjustMMCVInfo();
            }
		}
	}

	public void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

	/**
	 * An index past the end falls back to face 0, and an empty list gives null. With two faces,
	 * index 5 returns the first face.
	 */
	public FaceInfoBundle getFaceAttributeInfo(final int index) {


		int faceIdx = index;
		if(index >= faceAttributeInfoList.size()){
			faceIdx = 0;
		}
		FaceInfoBundle faceAttributeInfo = null;
		if(faceAttributeInfoList != null) {
			if(faceAttributeInfoList.size() > 0){
				faceAttributeInfo = faceAttributeInfoList.get(faceIdx);
			}
		}
		return faceAttributeInfo;
	}

	public float[][] getFaceModeViewMatrix() {
		return faceModeViewMatrix;
	}

	public float[][] getFaceProjectionMatrixForOpengl() {
		return faceProjectionMatrixForOpengl;
	}

	public float[][] getFaceRects() {
		return faceRects;
	}

	public float[][] getOriginLandmarks96() {
		return originLandmarks96;
	}

	public float[][] getLandmarks96() {
		return landmarks96;
	}
    public float[][] getOriginFaceRects() {
        return originFaceRects;
    }

    public float[][] srcWarpPoints ;			/// 源vertex
    public float[][] dstWarpPoints ; 	//新的vertex
    public float scaleFactor = -1.0f;

	public VideoInfo getVideoInfo() {
		return videoInfo;
	}
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Rebuild that keeps the detector's landmarks and skips the warped ones.
     */
    public void adjustMMCVInfo() {
        adjustMMCVInfo(0);
    }
    /**
     * Clears the face list first. When videoInfo or facesinfo_ is null the list ends empty, while
     * the per-face arrays keep their earlier values.
     */
    public void adjustMMCVInfo(int isOptimize) {
		faceAttributeInfoList.clear();

        if (videoInfo != null) {
			if(videoInfo.facesinfo_ != null)
			{
                int num_faces = videoInfo.facesinfo_.length;
                // Fresh outer arrays sized to the face count. Each row is then replaced by the
                // face's own array, so the inner lengths given here are dropped.
                faceModeViewMatrix = new float[num_faces][16];
                faceProjectionMatrixForOpengl = new float[num_faces][16];
                faceRects = new float[num_faces][4];
                originLandmarks96 = new float[num_faces][4];
                landmarks96 = new float[num_faces][4];
                originFaceRects = new float[num_faces][4];

                for (int i = 0; i < num_faces; i++) {
                    FaceInfoBundle faceAttributeInfo = new FaceInfoBundle();
                    SingleFaceInfo faceInfo =  videoInfo.facesinfo_[i];
                    faceAttributeInfo.faceInfo = faceInfo;
                    // The attribute is attached only when faces_attributes_ is non-null and
                    // non-empty.
                    if(videoInfo.faces_attributes_ != null && videoInfo.faces_attributes_.length > 0)
                        faceAttributeInfo.attribute = videoInfo.faces_attributes_[i];

                    faceAttributeInfoList.add(i,faceAttributeInfo);

                    faceModeViewMatrix[i] = faceInfo.modelview_matrix_;
                    faceProjectionMatrixForOpengl[i] = faceInfo.projection_matrix_opengl_;
                    faceRects[i] = faceInfo.face_rect_;
                    originLandmarks96[i] = faceInfo.orig_landmarks_96_;
                    originFaceRects[i] = faceInfo.orig_face_rect_;
                    // Saves the unwarped 104-point landmarks before the optional warped
                    // replacement below.
                    faceInfo.orig_landmarks_104_ = faceInfo.landmarks_104_;

                    // replace the landmarks with the warped ones where present
                    if(isOptimize != 0)
                    {
                        // Each warped set replaces the face's landmarks only when present; absent
                        // sets leave the detector's values.
                        FaceAttribute facesAttributes = videoInfo.faces_attributes_[i];
                        float[] landmarks = facesAttributes.warped_landmarks68_;
                        if(landmarks != null)
                            faceInfo.landmarks_68_ = landmarks;

                        landmarks = facesAttributes.warped_landmarks96_;
                        if(landmarks != null)
                            faceInfo.landmarks_96_ = landmarks;

                        landmarks = facesAttributes.warped_landmarks104_;
                        if(landmarks != null)
                            faceInfo.landmarks_104_ = landmarks;
                    }

                	// Read after the replacement, so with isOptimize non-zero this holds the
                	// warped 96 points while originLandmarks96 keeps orig_landmarks_96_.
                	landmarks96[i] = faceInfo.landmarks_96_;

					// Only a quality flag of 1 with a non-empty array records the face's features.
					if(faceInfo.features_quality_ == 1) {
						byte[] features = faceInfo.features_;
						if(features != null && features.length > 0)
						{
							// Created on the first face whose features qualify, and recreated when
							// smaller than this call's face count. It is not cleared here, so slots
							// not written keep earlier values.
							if (this.features == null || this.features.length < num_faces) {
								this.features = new byte[num_faces][];
							}
							this.features[i] = features;
						}
					}
				}
			}
		}
	}

	public float[][] getSrcWarpPoints() {
		return srcWarpPoints;
	}

	public float[][] getDstWarpPoints() {
		return dstWarpPoints;
	}


	public BodyWarpInfo getBodyWarpInfo() {
		return bodyWarpInfo;
	}

	public void setBodyWarpInfo(BodyWarpInfo bodyWarpInfo) {
		this.bodyWarpInfo = bodyWarpInfo;
	}

	/**
	 * True only when both the source and destination point arrays are present.
	 */
	public boolean hasBodyWrapInfo() {
		boolean result = false;
		if (null == bodyWarpInfo) {
			return false;
		}

		if(bodyWarpInfo.src_warp_points_ != null
				&& bodyWarpInfo.dst_warp_points_ != null) {
			result = true;
		}

		return result;
	}

	public boolean transBodyInfo;

	public BodyLandData getBodyLandData() {
		return bodyLandData;
	}

	public void setBodyLandData(BodyLandData bodyLandData) {
		this.bodyLandData = bodyLandData;
	}

	public boolean detectExpress = true;

	/**
	 * Face count from the current videoInfo, or 0 when it has no face array.
	 */
	public int getMaxFaceCnt() {
		if(videoInfo.facesinfo_ != null)
			return videoInfo.facesinfo_.length;
		else
			return 0;
	}

	public boolean isVideoMode = true;

	public boolean isVideoMode() {
		return this.isVideoMode;
	}

	public void setVideoMode(boolean videoMode) {
		this.isVideoMode = videoMode;
	}

	public void setFaceSegmentBuf(byte[] faceSegmentBuf) {
		this.faceSegmentBuf = faceSegmentBuf;
	}

	public byte[] getFaceSegmentBuf() {
		return this.faceSegmentBuf;
	}

	/**
	 * bodyLandData is shared by reference. transBodyInfo, detectExpress and the warp point fields
	 * keep their defaults. Only the two point arrays of bodyWarpInfo are carried into a new
	 * BodyWarpInfo.
	 */
	@Override
	@NonNull
	public CMCVInfo clone() {

		CMCVInfo CMCVInfo = new CMCVInfo();
		CMCVInfo.isFrontCamera = isFrontCamera;
		CMCVInfo.cameraDegree = cameraDegree;
		CMCVInfo.restoreDegree = restoreDegree;
		CMCVInfo.deviceDegree = deviceDegree;
		CMCVInfo.width = width;
		CMCVInfo.height = height;
		CMCVInfo.dataFormatType = dataFormatType;
		CMCVInfo.frameData = ArrayUtils.copyOf(this.frameData);
		CMCVInfo.faceSegmentBuf = ArrayUtils.copyOf(this.faceSegmentBuf);

		if (singleFaceRigInfo != null) {
			CMCVInfo.singleFaceRigInfo = singleFaceRigInfo.clone();
		}

		CMCVInfo.videoInfo = CMCVInfoHelper.copyVideoInfo(this.videoInfo);

		CMCVInfo.bodyLandData = bodyLandData;

		if (bodyWarpInfo != null) {
			CMCVInfo.bodyWarpInfo = new BodyWarpInfo();
			CMCVInfo.bodyWarpInfo.dst_warp_points_ = ArrayUtils.copyOf(bodyWarpInfo.dst_warp_points_);
			CMCVInfo.bodyWarpInfo.src_warp_points_ = ArrayUtils.copyOf(bodyWarpInfo.src_warp_points_);
		}

		if (faceAttributeInfoList != null) {
			// Each bundle is cloned, so edits to the copy's entries do not reach this list.
			CMCVInfo.faceAttributeInfoList = new ArrayList<>(faceAttributeInfoList.size());
			if (faceAttributeInfoList.size() != 0) {
				for (FaceInfoBundle faceAttributeInfo :
						faceAttributeInfoList) {
					CMCVInfo.faceAttributeInfoList.add(faceAttributeInfo.clone());
				}
			}

		}

		// Row lengths follow the sizes adjustMMCVInfo allocates: 16 for the matrices, 4 for the
		// others.
		CMCVInfo.faceModeViewMatrix = ArrayUtils.deepCopy(faceModeViewMatrix,16);
		CMCVInfo.faceProjectionMatrixForOpengl = ArrayUtils.deepCopy(faceProjectionMatrixForOpengl,16);
		CMCVInfo.faceRects = ArrayUtils.deepCopy(faceRects,4);
        CMCVInfo.originLandmarks96 = ArrayUtils.deepCopy(originLandmarks96,4);
        CMCVInfo.landmarks96 = ArrayUtils.deepCopy(landmarks96,4);
        CMCVInfo.originFaceRects = ArrayUtils.deepCopy(originFaceRects,4);


		// Rebuilt from each face's features_ instead of copied from this.features, so faces
		// skipped for quality also get a row. Without a face array the copy's features stays null.
		if (this.videoInfo != null && videoInfo.facesinfo_ != null) {
			int faceNum = videoInfo.facesinfo_.length;
			CMCVInfo.features = new byte[faceNum][];
			for (int i = 0; i < faceNum; i++) {
				SingleFaceInfo faceInfo = this.videoInfo.facesinfo_[i];
				CMCVInfo.features[i] = ArrayUtils.copyOf(faceInfo.features_);
			}
		}

		CMCVInfo.isVideoMode = isVideoMode;
		CMCVInfo.scaleFactor = scaleFactor;
		return CMCVInfo;
	}
}
