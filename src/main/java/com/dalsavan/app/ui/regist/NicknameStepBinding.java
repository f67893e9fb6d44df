package com.dalsavan.app.ui.regist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.CircularImageView;

/**
 * The nickname-and-avatar step of registration (fragment_basic_setp1): the name field, the tag
 * shown once an avatar is picked, the avatar, the "n/22" counter, the too-long tip and the upload
 * tip. layoutId tells which layout it was built from.
 */
public final class NicknameStepBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final AppCompatEditText etNickName;
    @NonNull
    public final ImageView ivAvatarTag;
    @NonNull
    public final CircularImageView ivUserAvatar;
    @NonNull
    public final TextView tvCounter;
    @NonNull
    public final TextView tvNameLengthTips;
    @NonNull
    public final TextView tvUploadTips;
    public final int layoutId;

    public NicknameStepBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatEditText etNickName,
            @NonNull ImageView ivAvatarTag, @NonNull CircularImageView ivUserAvatar, @NonNull TextView tvCounter,
            @NonNull TextView tvNameLengthTips, @NonNull TextView tvUploadTips, int layoutId) {
        this.rootView = rootView;
        this.etNickName = etNickName;
        this.ivAvatarTag = ivAvatarTag;
        this.ivUserAvatar = ivUserAvatar;
        this.tvCounter = tvCounter;
        this.tvNameLengthTips = tvNameLengthTips;
        this.tvUploadTips = tvUploadTips;
        this.layoutId = layoutId;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
