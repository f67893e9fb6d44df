/*
 * Keeps the views of one of eight layouts in fourteen shared Object slots, as a ViewBinding whose
 * getRoot returns the layout's root view. Each constructor takes that layout's root and thirteen
 * child views, stores every one of them in a slot, and fixes viewType to a distinct value from 0
 * to 7. Which slot a view lands in depends only on the constructor, so a slot's field name says
 * nothing about its content. A caller must know which constructor built the instance before
 * casting a slot. getRoot reads viewType to pick the slot that holds the root and the cast that
 * matches it.
 */
package app.ui.binding;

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
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.vanniktech.emoji.EmojiTextView;
import com.youth.banner.Banner;

/**
 * Holds a set of bound views in its shared slots; the constructor used decides which. (The
 * keyframe-transform role of the animation library that R8 had merged in is gone: the library
 * keeps its own.)
 */
public final class AnimatedTransformBinding implements ViewBinding {

    /**
     * Slots are typed Object so that any view from any of the eight layouts fits. Every
     * constructor assigns all fourteen slots, the five final ones and these nine non-final ones,
     * so none is null unless a null view was passed in.
     */
    public Object opacity;
    public Object startOpacity;
    public Object endOpacity;
    /**
     * Holds the root view for viewType 0, 1, 2, 3, 4 and 6, and a child view otherwise; getRoot
     * depends on this split.
     */
    public final Object matrix;
    /**
     * Holds the root view for viewType 5 and 7, and a child view for the other six types.
     */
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
     * Similar to e() but only uses scale, translation, and rotation, each scaled by the given amount.
     */

    @Override
    public View getRoot() {
        // Returns the slot that the matching constructor filled with its root, cast back to that
        // constructor's root type. The root lives in matrix except for types 5 and 7, where it is
        // in skewRotationMatrix. Example: the constructor taking a Banner sets viewType 7, stores
        // its RelativeLayout root in skewRotationMatrix and a child LinearLayout in matrix, so the
        // default branch must read skewRotationMatrix; reading matrix would hand back the child
        // LinearLayout as the root.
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
     * Set once by each constructor to tell the eight slot layouts apart; values 0 to 6 each have
     * their own case in getRoot, and 7 is handled only by the default branch.
     */
    public final int viewType;

    /**
     * Layout with a LinearLayout root; sets viewType 0, puts the root in matrix and the second
     * LinearLayout in skewRotationMatrix.
     */
    public AnimatedTransformBinding(LinearLayout rootView, RoundedImageView advertCover, CircularImageView advertIcon,
                                    ImageView advertatisingIcon, ImageView card, ImageView cross,
                                    LinearLayout linearLayout, ShapeLinearLayout linearLayoutWeb, ShapeTextView shapeTextView,
                                    TextView tvButton, TextView tvCatName, TextView tvClickCount,
                                    TextView tvDate, TextView tvPrice) {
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

    /**
     * Layout with a RelativeLayout root and a Banner; sets viewType 7 and, unlike type 0, keeps
     * the root in skewRotationMatrix while its inner LinearLayout goes to matrix.
     */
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

    /**
     * Layout with a ConstraintLayout root; sets viewType 6, with the root in matrix and a Group in
     * skewRotationMatrix.
     */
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

    /**
     * Also a ConstraintLayout root, but it sets viewType 5 and stores the root in
     * skewRotationMatrix, so getRoot must not treat it like type 6.
     */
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

    /**
     * RelativeLayout root kept in matrix with viewType 2; getRoot casts it the same way as types 1
     * and 3.
     */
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

    /**
     * Has the same first two parameter types as the viewType 2 constructor but a different third
     * one, ConstraintLayout instead of ImageView, which is how Java picks between them; sets
     * viewType 1 with the root in matrix.
     */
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

    /**
     * FrameLayout root; sets viewType 4, with the root in matrix and the Lottie view in
     * matrixValues.
     */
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

    /**
     * RelativeLayout root with a ConstraintLayout child; sets viewType 3, with the root in matrix
     * and the child in skewRotationMatrix.
     */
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
