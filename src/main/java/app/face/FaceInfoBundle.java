/*
 * Pairs a face's attributes with its face info and copies both in clone(). The attribute is
 * rebuilt field by field into a new FaceAttribute instead of sharing the source object, while the
 * face info comes from a helper call.
 */
package app.face;

import com.galravan.camera.util.ArrayUtils;
import com.galravan.camera.util.CMCVInfoHelper;
import com.fenvarex.SingleFaceInfo;
import com.fenvarex.videoprocessor.FaceAttribute;

import java.util.Arrays;

public final class FaceInfoBundle implements Cloneable {
    public FaceAttribute attribute;
    public SingleFaceInfo faceInfo;
    @Override
    public final FaceInfoBundle clone() {
        FaceInfoBundle clone = new FaceInfoBundle();
        // When attribute is null the clone's attribute also stays null; faceInfo is still copied
        // below.
        if (attribute != null) {
            clone.attribute = new FaceAttribute();
            int[] threshold = attribute.skin_threshold_;
            // Arrays.copyOf gives the clone its own threshold array; a null array stays null.
            clone.attribute.skin_threshold_ = (threshold == null) ? null : Arrays.copyOf(threshold, threshold.length);
            clone.attribute.warped_landmarks68_ = ArrayUtils.a(this.attribute.warped_landmarks68_);
            clone.attribute.warped_landmarks96_ = ArrayUtils.a(this.attribute.warped_landmarks96_);
            clone.attribute.warped_landmarks104_ = ArrayUtils.a(this.attribute.warped_landmarks104_);
            clone.attribute.warped_landmarks240_ = ArrayUtils.a(this.attribute.warped_landmarks240_);
            clone.attribute.warped_landmarks106_ = ArrayUtils.a(this.attribute.warped_landmarks106_);
            // The two probabilities and expression are assigned directly.
            clone.attribute.left_eye_close_prob_ = this.attribute.left_eye_close_prob_;
            clone.attribute.right_eye_close_prob_ = this.attribute.right_eye_close_prob_;
            clone.attribute.expression_ = this.attribute.expression_;
        }
        clone.faceInfo = CMCVInfoHelper.a(this.faceInfo);
        return clone;
    }
}
