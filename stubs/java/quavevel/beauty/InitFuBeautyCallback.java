/*
 * Stand-in for the beauty SDK wrapper name quavevel.beauty.InitFuBeautyCallback: the face beauty
 * SDK's init callback reported as one completion with its outcome.
 */
package quavevel.beauty;

import com.calnorel.facebeauty.FBEffect;

public interface InitFuBeautyCallback extends FBEffect.InitCallback {
    void onComplete(boolean ok);

    @Override
    default void onInitSuccess() {
        onComplete(true);
    }

    @Override
    default void onInitFailure() {
        onComplete(false);
    }
}
