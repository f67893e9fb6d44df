package app.ui.binding;

import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.d_2;
import com.airbnb.lottie.animation.keyframe.h_2;
import com.airbnb.lottie.animation.keyframe.o_2;
import com.bumptech.glide.load.resource.bitmap.z_2;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.vanniktech.emoji.EmojiTextView;
import com.youth.banner.Banner;

import java.util.Collections;

import values.ScalePair;
import values.StaticKeyframe;

/**
 * Holds either a set of bound views or, when viewType is 8, the keyframe animations of a transform.
 */
public final class AnimatedTransformBinding implements ViewBinding {

    /**
     * The same fields hold views for viewType 0 to 7 and keyframe animations or matrices for
     * viewType 8. The names only describe the transform case, and each use casts to the type its
     * constructor stored.
     */
    public Object opacity;
    public Object startOpacity;
    public Object endOpacity;
    public final Object matrix;
    public final Object skewRotationMatrix;
    public final Object skewMatrix;
    public final Object skewInverseMatrix;
    public final Object matrixValues;
    public Object anchorPoint;
    public Object position;
    public Object scale;
    public Object rotation;
    public Object skew;
    public Object skewAngle;


    /**
     * Each transform part that is null stays null here; c() can later create a static animation
     * for some of them.
     */
    public AnimatedTransformBinding(com.airbnb.lottie.model.animatable.d_2 transform) {
        viewType = 8;
        matrix = new Matrix();

        anchorPoint = transform.a == null ? null : transform.a.d0();
        position = transform.b == null ? null : transform.b.d0();
        scale = transform.c == null ? null : transform.c.d0();
        rotation = transform.d == null ? null : transform.d.d0();
        skew = transform.f == null ? null : ((h_2) transform.f.d0());
        // The three skew matrices and the nine-float scratch array are created only when skew is
        // animated, and e() only touches them in that case.
        if (skew != null) {
            skewRotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            skewInverseMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            skewRotationMatrix = null;
            skewMatrix = null;
            skewInverseMatrix = null;
            matrixValues = null;
        }
        skewAngle = transform.g == null ? null : ((h_2) transform.g.d0());
        if (transform.e != null) {
            opacity = transform.e.d0();
        }

        if (transform.h != null) {
            startOpacity = transform.h.d0();
        } else {
            startOpacity = null;
        }

        if (transform.i != null) {
            endOpacity = transform.i.d0();
        } else {
            endOpacity = null;
        }
    }


    /**
     * Passes every animation to the layer in a fixed order, including those that are null.
     */
    public void a(com.airbnb.lottie.model.layer.b_2 layer) {
        layer.f((d_2) opacity);
        layer.f((d_2) startOpacity);
        layer.f((d_2) endOpacity);
        layer.f((d_2) anchorPoint);
        layer.f((d_2) position);
        layer.f((d_2) scale);
        layer.f((d_2) rotation);
        layer.f((h_2) skew);
        layer.f((h_2) skewAngle);
    }


    /**
     * Registers the one listener on each animation that exists, so a value change in any of them
     * reaches it.
     */
    public void b(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            ((d_2) opacity).a(listener);
        }
        if (startOpacity != null) {
            ((d_2) startOpacity).a(listener);
        }
        if (endOpacity != null) {
            ((d_2) endOpacity).a(listener);
        }
        if (anchorPoint != null) {
            ((d_2) anchorPoint).a(listener);
        }
        if (position != null) {
            ((d_2) position).a(listener);
        }
        if (scale != null) {
            ((d_2) scale).a(listener);
        }
        if (rotation != null) {
            ((d_2) rotation).a(listener);
        }
        if (skew != null) {
            ((h_2) skew).a(listener);
        }
        if (skewAngle != null) {
            ((h_2) skewAngle).a(listener);
        }
    }


    /**
     * Returns true only for properties that belong to this transform. A missing animation is
     * replaced by a static one seeded with a neutral value: origin point, default ScalePair, 0
     * degrees, or opacity 100. An existing one gets the callback instead.
     */
    public boolean c(ColorFilter filter, z_2 callback) {
        if (filter == LottieProperty.a) {
            if (anchorPoint == null) {
                anchorPoint = new o_2(callback, new PointF());
            } else {
                ((d_2) anchorPoint).k(callback);
            }
        } else if (filter == LottieProperty.b) {
            if (position == null) {
                position = new o_2(callback, new PointF());
            } else {
                ((d_2) position).k(callback);
            }
        } else if (filter == LottieProperty.c && position instanceof com.airbnb.lottie.animation.keyframe.n) {
            z_2 xCallback = ((com.airbnb.lottie.animation.keyframe.n) position).m;
            ((com.airbnb.lottie.animation.keyframe.n) position).m = callback;
        } else if (filter == LottieProperty.d && position instanceof com.airbnb.lottie.animation.keyframe.n) {
            z_2 yCallback = ((com.airbnb.lottie.animation.keyframe.n) position).n;
            ((com.airbnb.lottie.animation.keyframe.n) position).n = callback;
        } else if (filter == LottieProperty.j) {
            if (scale == null) {
                scale = new o_2(callback, new ScalePair());
            } else {
                ((d_2) scale).k(callback);
            }
        } else if (filter == LottieProperty.k) {
            if (rotation == null) {
                rotation = new o_2(callback, 0f);
            } else {
                ((d_2) rotation).k(callback);
            }
        } else if ((Object) filter == Integer.valueOf(3)) {
            if (opacity == null) {
                opacity = new o_2(callback, 100);
            } else {
                ((d_2) opacity).k(callback);
            }
        } else if (filter == LottieProperty.x) {
            if (startOpacity == null) {
                startOpacity = new o_2(callback, 100f);
            } else {
                ((d_2) startOpacity).k(callback);
            }
        } else if (filter == LottieProperty.y) {
            if (endOpacity == null) {
                endOpacity = new o_2(callback, 100f);
            } else {
                ((d_2) endOpacity).k(callback);
            }
        } else if (filter == LottieProperty.l) {
            // Skew and skew angle first get a single keyframe at 0 degrees when absent, so the
            // callback is always attached to an h_2.
            if (skew == null) {
                skew = new h_2(Collections.singletonList(new StaticKeyframe(0f)));
            }
            ((h_2) skew).k(callback);
        } else if (filter == LottieProperty.m) {
            if (skewAngle == null) {
                skewAngle = new h_2(Collections.singletonList(new StaticKeyframe(0f)));
            }
            ((h_2) skewAngle).k(callback);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Zeroes the shared nine-value array so each matrix built from it starts from an all-zero
     * grid, and only the entries set afterwards count.
     */
    public void d() {
        for (int i = 0; i < 9; i++) {
            ((float[]) matrixValues)[i] = 0f;
        }
    }

    
    /**
     * Builds the full layer matrix in the shared field and returns that same instance, so the next
     * e() or f() call overwrites it. Each pre call acts on points before the earlier ones. A point
     * is therefore moved by minus the anchor first, then scaled, skewed and rotated, and finally
     * translated by position.
     */
    public Matrix e() {
        ((Matrix) matrix).reset();

        PointF position = this.position == null ? null : (PointF) ((d_2) this.position).f();
        // Steps with identity values (zero offset, 0 degrees, scale 1) are skipped because they
        // would not change the result.
        if (position != null && (position.x != 0 || position.y != 0)) {
            ((Matrix) matrix).preTranslate(position.x, position.y);
        }

        d_2 rotation = (d_2) this.rotation;
        if (rotation != null) {
            float rotationFloat;
            // A rotation created by c() is an o_2 holding a Float; any other rotation is read as a
            // float through h_2.
            if (rotation instanceof o_2) {
                rotationFloat = (Float) rotation.f();
            } else {
                rotationFloat = ((h_2) rotation).l();
            }
            if (rotationFloat != 0f) {
                ((Matrix) matrix).preRotate(rotationFloat);
            }
        }

        if (skew != null) {
            // The skew direction is 90 minus the skew angle, and no skew angle gives the same cos
            // 0 and sin 1 as an angle of 0. Example: a skew angle of 30 gives 60 degrees, cos 0.5
            // and sin about 0.866.
            float mCos = skewAngle == null ? 0f
                    : (float) Math.cos(Math.toRadians(90f + -((h_2) skewAngle).l()));
            float mSin = skewAngle == null ? 1f
                    : (float) Math.sin(Math.toRadians(90f + -((h_2) skewAngle).l()));
            float tan = (float) Math.tan(Math.toRadians(((h_2) skew).l()));

            // Matrix.setValues reads a row-major 3x3 grid. Indexes 0, 1, 3 and 4 are the 2x2 part
            // and 8 is the bottom-right 1. This grid rotates by the skew direction.
            d();
            ((float[]) matrixValues)[0] = mCos;
            ((float[]) matrixValues)[1] = mSin;
            ((float[]) matrixValues)[3] = -mSin;
            ((float[]) matrixValues)[4] = mCos;
            ((float[]) matrixValues)[8] = 1f;
            ((Matrix) skewRotationMatrix).setValues((float[]) matrixValues);

            // A shear along one axis by tan(skew); a skew of 45 degrees puts 1 at index 3.
            d();
            ((float[]) matrixValues)[0] = 1f;
            ((float[]) matrixValues)[3] = tan;
            ((float[]) matrixValues)[4] = 1f;
            ((float[]) matrixValues)[8] = 1f;
            ((Matrix) skewMatrix).setValues((float[]) matrixValues);

            // This is the transpose of the first rotation, which is its inverse. The concatenation
            // below rotates into the skew direction, shears, then rotates back, and the result
            // joins the layer matrix.
            d();
            ((float[]) matrixValues)[0] = mCos;
            ((float[]) matrixValues)[1] = -mSin;
            ((float[]) matrixValues)[3] = mSin;
            ((float[]) matrixValues)[4] = mCos;
            ((float[]) matrixValues)[8] = 1f;
            ((Matrix) skewInverseMatrix).setValues((float[]) matrixValues);

            ((Matrix) skewMatrix).preConcat((Matrix) skewRotationMatrix);
            ((Matrix) skewInverseMatrix).preConcat((Matrix) skewMatrix);
            ((Matrix) matrix).preConcat((Matrix) skewInverseMatrix);
        }

        d_2 scale = (d_2) this.scale;
        if (scale != null) {
            ScalePair scaleTransform = (ScalePair) scale.f();
            if (scaleTransform.scaleX != 1f || scaleTransform.scaleY != 1f) {
                ((Matrix) matrix).preScale(scaleTransform.scaleX, scaleTransform.scaleY);
            }
        }

        d_2 anchorPoint = (d_2) this.anchorPoint;
        if (anchorPoint != null) {
            PointF anchor = (PointF) anchorPoint.f();
            if (anchor.x != 0 || anchor.y != 0) {
                ((Matrix) matrix).preTranslate(-anchor.x, -anchor.y);
            }
        }

        return (Matrix) matrix;
    }

    /**
     * Similar to e() but only uses scale, translation, and rotation, each scaled by the given amount.
     */

    public Matrix f(float progress) {
        // Reuses and overwrites the same shared matrix as e().
        ScalePair scale;
        PointF position;
        if (this.position == null) {
            position = null;
        } else {
            position = (PointF) ((d_2) this.position).f();
        }
        if (this.scale == null) {
            scale = null;
        } else {
            scale = (ScalePair) ((d_2) this.scale).f();
        }
        ((Matrix) matrix).reset();
        // Progress scales position linearly and scale exponentially. For example, scale 4 at
        // progress 0.5 gives 2, and progress 0 gives 1 for any scale. So progress 0 yields the
        // identity and 1 the full position, scale and rotation.
        if (position != null) {
            ((Matrix) matrix).preTranslate(position.x * progress, position.y * progress);
        }
        if (scale != null) {
            double xScale = scale.scaleX;
            double yScale = scale.scaleY;
            ((Matrix) matrix).preScale((float) Math.pow(xScale, progress), (float) Math.pow(yScale, progress));
        }
        // Rotation turns about the anchor point, or about the origin when there is none. The
        // anchor offset itself is not applied here, unlike in e().
        if (rotation != null) {
            float rotation = (Float) ((d_2) this.rotation).f();
            PointF anchorPoint = this.anchorPoint == null ? null : (PointF) ((d_2) this.anchorPoint).f();
            ((Matrix) matrix).preRotate(rotation * progress, anchorPoint == null ? 0 : anchorPoint.x,
                    anchorPoint == null ? 0 : anchorPoint.y);
        }
        return (Matrix) matrix;
    }

    @Override
    public View getRoot() {
        // Types 5 and 7 keep the root view in skewRotationMatrix, and all other view types keep it
        // in matrix. The casts must match what each constructor stored.
        switch (viewType) {
            case 0:
                return (LinearLayout) matrix;
            case 1:
                return (RelativeLayout) matrix;
            case 2:
                return (RelativeLayout) matrix;
            case 3:
                return (RelativeLayout) matrix;
            case 4:
                return (FrameLayout) matrix;
            case 5:
                return (ConstraintLayout) skewRotationMatrix;
            case 6:
                return (ConstraintLayout) matrix;
            default:
                return (RelativeLayout) skewRotationMatrix;
        }
    }

    /**
     * Set once by each constructor: 0 to 7 choose the view layout and 8 marks a transform.
     */
    public final int viewType;

    public AnimatedTransformBinding(LinearLayout rootView, RoundedImageView advertCover, CircularImageView advertIcon,
                                    ImageView advertatisingIcon, ImageView card, ImageView cross,
                                    LinearLayout linearLayout, ShapeLinearLayout linearLayoutWeb, ShapeTextView shapeTextView,
                                    TextView tvButton, TextView tvCatName, TextView tvClickCount,
                                    TextView tvDate, TextView tvPrice) {
        // Which field a view lands in does not follow the field names. getRoot() relies on this
        // exact assignment for each viewType.
        viewType = 0;
        matrix = rootView;
        this.skewMatrix = advertCover;
        this.skewInverseMatrix = advertIcon;
        this.matrixValues = advertatisingIcon;
        this.anchorPoint = card;
        position = cross;
        skewRotationMatrix = linearLayout;
        this.scale = linearLayoutWeb;
        rotation = shapeTextView;
        opacity = tvButton;
        skew = tvCatName;
        this.skewAngle = tvClickCount;
        startOpacity = tvDate;
        endOpacity = tvPrice;
    }

    public AnimatedTransformBinding(RelativeLayout rootView, Banner banner, RoundedImageView coverImgAds, CardView fullAds,
                                    CircularImageView iconImgAds, ImageView img, LinearLayout linearLayout, ShapeLinearLayout linearLayoutWeb,
                                    TextView tvAType, TextView tvButton, TextView tvClickCount, TextView tvDate,
                                    TextView tvPrice, TextView tvTitle) {
        viewType = 7;
        skewRotationMatrix = rootView;
        this.anchorPoint = banner;
        this.skewMatrix = coverImgAds;
        position = fullAds;
        this.skewInverseMatrix = iconImgAds;
        this.matrixValues = img;
        matrix = linearLayout;
        this.scale = linearLayoutWeb;
        opacity = tvAType;
        skew = tvButton;
        this.skewAngle = tvClickCount;
        startOpacity = tvDate;
        endOpacity = tvPrice;
        rotation = tvTitle;
    }

    public AnimatedTransformBinding(ConstraintLayout rootView, Group disAllowGroup, ImageButton disallowButton,
                                    ImageButton disallowMoreButton, TextView disallowTextView, TextView disallowTextView1,
                                    FrameLayout divider, Group dot, ShapeTextView tvCount,
                                    TextView tvDate, TextView tvGone, TextView tvLastMessage, TextView tvName,
                                    View unseenLayout) {
        viewType = 6;
        matrix = rootView;
        skewRotationMatrix = disAllowGroup;
        this.skewMatrix = disallowButton;
        this.skewInverseMatrix = disallowMoreButton;
        opacity = disallowTextView;
        skew = disallowTextView1;
        this.matrixValues = divider;
        this.anchorPoint = dot;
        rotation = tvCount;
        this.skewAngle = tvDate;
        startOpacity = tvGone;
        endOpacity = tvLastMessage;
        position = tvName;
        scale = unseenLayout;
    }

    public AnimatedTransformBinding(ConstraintLayout rootView, RoundedImageView dp, ConstraintLayout hiddenview,
                                    EmojiTextView message, AppCompatImageView msgStatus, ImageView photo,
                                    View rightContainer, View unseenline, LinearLayout dot,
                                    TextView chatGroupOwnerMsg, TextView tvDate, ImageView thumb,
                                    EmojiTextView tvContent, AppCompatTextView tvName) {
        viewType = 5;
        skewRotationMatrix = rootView;
        this.skewMatrix = dp;
        this.skewInverseMatrix = hiddenview;
        position = message;
        this.scale = msgStatus;
        this.matrixValues = photo;
        rotation = rightContainer;
        skewAngle = unseenline;
        this.matrix = dot;
        opacity = chatGroupOwnerMsg;
        skew = tvDate;
        this.anchorPoint = thumb;
        startOpacity = tvContent;
        endOpacity = tvName;
    }

    public AnimatedTransformBinding(RelativeLayout rootView, AnimationButton buttonMore, ImageView cover,
                                    RoundedImageView ivPhoto, RoundedImageView listCover, RoundedImageView listIcon,
                                    ImageView mobile, ImageView proAdd, ImageView proIcon, ImageView proPhoto,
                                    ImageView cancelButton, ImageView actionIcon, TextView tvTitle, TextView tvTitle1) {
        viewType = 2;
        matrix = rootView;
        skewRotationMatrix = buttonMore;
        matrixValues = cover;
        skewMatrix = ivPhoto;
        skewInverseMatrix = listCover;
        scale = listIcon;
        anchorPoint = mobile;
        position = proAdd;
        rotation = proIcon;
        skewAngle = proPhoto;
        startOpacity = cancelButton;
        endOpacity = actionIcon;
        this.opacity = tvTitle;
        skew = tvTitle1;
    }

    public AnimatedTransformBinding(RelativeLayout rootView, AnimationButton buttonMore, ConstraintLayout cancelButton,
                                    RoundedImageView ivPhoto, RoundedImageView listCover, RecyclerView listIcon,
                                    ShapeTextView mobile, TextView textButton, TextView tvBoostTitle,
                                    TextView tvDate, ShapeTextView tvDescription, ShapeTextView tvPrice,
                                    ShapeTextView tvSheduleTitle, TextView tvShop) {
        viewType = 1;
        matrix = rootView;
        this.skewRotationMatrix = buttonMore;
        skewInverseMatrix = cancelButton;
        skewMatrix = ivPhoto;
        matrixValues = listCover;
        anchorPoint = listIcon;
        rotation = mobile;
        opacity = textButton;
        skew = tvBoostTitle;
        skewAngle = tvDate;
        position = tvDescription;
        scale = tvPrice;
        endOpacity = tvSheduleTitle;
        startOpacity = tvShop;
    }

    public AnimatedTransformBinding(FrameLayout rootView, TextView hostName, TextView hostUsername, TextView liveDuration,
                                    CardView liveHost, TextView liveId, TextView liveName, TextView liveType,
                                    TextView liveViewercount, LottieAnimationView talkingAnimation, View view1,
                                    TextView viewBooster, TextView viewBoosterU, TextView viewViewcount) {
        viewType = 4;
        matrix = rootView;
        opacity = hostName;
        skew = hostUsername;
        skewAngle = liveDuration;
        skewRotationMatrix = liveHost;
        startOpacity = liveId;
        endOpacity = liveName;
        skewMatrix = liveType;
        skewInverseMatrix = liveViewercount;
        matrixValues = talkingAnimation;
        anchorPoint = view1;
        position = viewBooster;
        scale = viewBoosterU;
        rotation = viewViewcount;
    }

    public AnimatedTransformBinding(RelativeLayout rootView, CircularImageView commentImg, TextView commentName,
                                    TextView commentPlace, TextView commentText, TextView commentTime,
                                    ConstraintLayout layoutView, TextView textView, TextView textView17,
                                    TextView textView20, TextView textView27, TextView textView38,
                                    TextView textView5, View view4) {
        viewType = 3;
        matrix = rootView;
        skewInverseMatrix = commentImg;
        opacity = commentName;
        skew = commentPlace;
        skewAngle = commentText;
        startOpacity = commentTime;
        skewRotationMatrix = layoutView;
        endOpacity = textView;
        skewMatrix = textView17;
        matrixValues = textView20;
        anchorPoint = textView27;
        position = textView38;
        scale = textView5;
        rotation = view4;
    }

}
