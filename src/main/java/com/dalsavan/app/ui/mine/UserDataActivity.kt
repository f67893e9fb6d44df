/*
 * Shows one user's profile page for the id passed in the launch intent, with a self mode when that
 * id equals the uid held by UserFileStore. initBinding inflates the layout and builds three
 * binding objects from it, then initView reads the intent extras and wires every click, scroll and
 * list. onResume asks the presenter to load the user's data on each resume. showUserData repaints
 * the header, voice block, gifts, album tabs and language chips from whatever UserData it
 * receives, so it must give the same screen when called many times. Edits go the other way: a
 * picked and cropped image is uploaded through the presenter, and showRemark and showProfile write
 * new values back into the views. Permission results pass through EasyPermissions, and onResume
 * and onPause each send an analytics event that carries peerId.
 */
package com.dalsavan.app.ui.mine

import pub.devrel.easypermissions.EasyPermissions
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.entity.AnchorProfileAlbum
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UserData
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.presenter.UserDataPresenter
import com.dalsavan.app.presenter.UserDataUploadCallback
import com.dalsavan.app.ui.chat.IUserDataView
import com.dalsavan.app.ui.chat.dialog.UserMoreFuncDialog
import com.dalsavan.app.util.AudioPlayerHelper
import com.dalsavan.app.util.ClickUtils
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.UIUtils
import com.dalsavan.common.ViewUtils
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.dalsavan.common.setGone
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.common.setupRecyclerView
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.imageloader.RoundedImageView
import com.google.android.flexbox.FlexboxLayout
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.evlato.event.Analytics
import app.ui.adapter2.AnchorProfileAlbumAdapter
import app.ui.adapter2.UserGiftAdapter as GiftAdapter
import app.chat.holder.ClickHandler
import app.store.BasicAttrStore
import app.store.UserFileStore
import app.ui.binding.UserDataBottomBinding
import app.ui.binding.UserDataNavbarBinding
import app.ui.binding.UserDataBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks

/**
 * Serves as the IUserDataView for UserDataPresenter and as the EasyPermissions callback target.
 * The three lateinit bindings are set only inside initBinding, so no view may be touched before
 * that method returns. peerId and source keep their defaults until initView reads the intent, and
 * isSelf gives a different answer before and after that point.
 */
@SuppressLint("CheckResult")
class UserDataActivity :
    BaseActivity<UserDataPresenter, IUserDataView>(),
    IUserDataView,
    PermissionCallbacks {
    /**
     * Wraps the inflated root ConstraintLayout; initBinding returns this same object to the base
     * class.
     */
    lateinit var viewBinding: ViewBinding
    /**
     * Set from view_user_info on every non-null showUserData call, and handed to the options
     * dialog as a Parcelable.
     */
    var userInfo: UserInfo? = null
    /**
     * Profile body views; assigned in initBinding once the body lookups have all found their
     * views.
     */
    lateinit var userDataBinding: UserDataBinding
    /**
     * Navbar views; used by initView for clicks and visibility, by setStatusBar, and by
     * showUserData for the name, id and counts.
     */
    lateinit var headerInfoBinding: UserDataNavbarBinding
    /**
     * Chat, video and mine_apply views; built last in initBinding, so it is set only when every
     * lookup has succeeded.
     */
    lateinit var bottomBinding: UserDataBottomBinding
    /**
     * Viewed user's id. It stays 0 until initView reads PEER_ID, and isSelf, the presenter calls,
     * the blacklist event and the analytics events all read it.
     */
    var peerId: Long = 0
    /**
     * Keeps the last non-null UserData given to showUserData; a null call leaves the earlier value
     * in place.
     */
    var userData: UserData? = null
    var dataLoaded = false
    /**
     * 120 dp converted to pixels on first read, then cached by the lazy delegate.
     */
    val avatarSize: Int by lazy { UIUtils.dp2px(this@UserDataActivity, 120) }
    /**
     * Kept so that a reset call to showVoiceTimer, or a tick inside it, can dispose the running
     * countdown.
     */
    var voiceTimer: Disposable? = null
    /**
     * Created on first read, which happens in initView's setupRecyclerView call. The same instance
     * is cleared and refilled on every showUserData reload.
     */
    val giftAdapter: GiftAdapter by lazy { GiftAdapter(this@UserDataActivity) }
    /**
     * Album grid adapter, also created on first read. allAlbums holds the full list and
     * filterAlbums narrows what is shown; showUserData sets showAddButton and the item click
     * listener.
     */
    val albumAdapter: AnchorProfileAlbumAdapter by lazy {
        AnchorProfileAlbumAdapter(this@UserDataActivity)
    }
    /**
     * The array is chosen by API level the first time it is read, through PermissionsProvider, and
     * kept for the rest of this activity instance.
     */
    val permissions: Array<String> by lazy(PermissionsProvider)
    val itemList = ArrayList<Any?>()

    /**
     * Holds the one photo an album tap previews.
     */
    val uploadList = ArrayList<com.luck.picture.lib.entity.LocalMedia>()

    /**
     * Launch source from the SOURCE extra, or empty when the extra is absent. Only the value
     * "chat_black" changes behaviour: it makes showUserData open the options dialog.
     */
    var source: String = ""

    /**
     * Guards the options dialog in showUserData. Nothing resets it, so it stays true for the life
     * of this activity instance.
     */
    private var blackOptionsShown = false

    /**
     * Repaints the whole page from data; a null argument returns before any field or view changes.
     * onResume starts a new load each time, so lists are cleared before they are refilled and
     * language chips are removed before new ones are added. That way repeated calls show one copy
     * of each item. Views are set in this order: apply button, background, avatar and basic info,
     * counts, voice block, gifts, album tabs, navbar text, then language chips.
     */
    override fun showUserData(data: UserData?) {
        if (data == null) return
        this.userData = data
        userInfo = data.view_user_info

        // 打开黑名单列表的更多选项
        if (source == "chat_black" && !blackOptionsShown) {
            // Only when opened with source "chat_black". The options dialog opens on the first
            // call only, not on later reloads from onResume.
            blackOptionsShown = true
            // The dialog gets the user under the "user" key and a UserDataOptionListener bound to
            // this activity as its holder, and it is shown on top of this activity.
            val moreFunDialog = UserMoreFuncDialog()
            val bundle = Bundle()
            bundle.putParcelable("user", userInfo)
            moreFunDialog.holder = UserDataOptionListener(this)
            moreFunDialog.showDialog(this, bundle)
        }
        // Same object as userInfo above; the non-null local is used for the reads that follow.
        val userinfo = data.view_user_info
        // 判断是否显示"申请主播"按钮
        val role = userinfo.role
        // The apply button is hidden when the viewed user's role equals the int that
        // BasicAttrStore returns for these arguments, or when the page shows one's own profile. In
        // every other case it is shown, so a reload can bring it back.
        if (role == BasicAttrStore.getInstance()
                .getInt(1, "role")
            || isSelf
        ) {
            bottomBinding.mineApply.setInvisible()
        } else {
            bottomBinding.mineApply.setVisible()
        }

        // angelDetail is only a shorter name for userDataBinding.
        val angelDetail = userDataBinding
        // 设置背景图
        val albums = data.album
        // The background uses the url of the first album entry. A null or empty album falls back
        // to the avatar, so the background is never left without an image source.
        if (!albums.isNullOrEmpty()) {
            angelDetail.bgImg.setImageURI(albums[0].url)
        } else {
            angelDetail.bgImg.setImageURI(userinfo.avatar)
        }
        // 设置头像和基本信息
        angelDetail.avatarImg.setImageURI(userinfo.avatar)
        // The VIP tag switches between setVisible and setInvisible on each reload, so a user who
        // loses VIP status loses the tag on the next resume.
        if (userinfo.isVip) {
            angelDetail.ivVipTag.setVisible()
        } else {
            angelDetail.ivVipTag.setInvisible()
        }
        // The nickname set here can later be overwritten by showProfile without a full reload.
        angelDetail.nameTv.text = userinfo.nickname
        angelDetail.countryImg.setImageURI(userinfo.country_img)
        // The id gets an @ prefix; for example, id 1024 shows as "@1024". The navbar tvId below
        // uses the same format.
        angelDetail.idTv.text = "@" + userinfo.id

        // A null or empty introduction falls back to the string resource. The !! in the else
        // branch cannot throw, because isNullOrEmpty has already ruled out null.
        val intro: String = if (userinfo.introduction.isNullOrEmpty()) {
            this@UserDataActivity.getString(com.dalsavan.social.R.string.this_girl_was_lazy_and_didn_t_introduce_herself)
        } else {
            userinfo.introduction!!
        }
        angelDetail.signTv.text = intro

        // Gender 3 selects the str_sent_gifts title, the icon_boy image and the shape_male_bg
        // background. Any other gender, and a null userInfo, takes the else branch. The gift block
        // below may still hide this title when there are no gifts.
        if (userInfo != null && userInfo!!.gender == 3) {
            angelDetail.tvGiftsTitle.text =
                this@UserDataActivity.getString(com.dalsavan.social.R.string.str_sent_gifts)
            angelDetail.genderImg.setImageResource(com.dalsavan.social.R.drawable.icon_boy)
            angelDetail.baseInfoLayout.setBackgroundResource(com.dalsavan.social.R.drawable.shape_male_bg)
        } else {
            angelDetail.tvGiftsTitle.text =
                this@UserDataActivity.getString(com.dalsavan.social.R.string.receive_gifts)
            angelDetail.genderImg.setImageResource(com.dalsavan.social.R.drawable.icon_girl)
            angelDetail.baseInfoLayout.setBackgroundResource(com.dalsavan.social.R.drawable.shape_female_mine_bg)
        }
        // 设置关注数和金币
        val followers =
            if (this.isSelf) data.like_count.toString() + " Follow" else data.online_time.toString()
        // For one's own page the label is like_count followed by " Follow"; for example, 12 shows
        // as "12 Follow". For other users it is online_time turned into a string.
        angelDetail.tvFollowers.text = followers
        // Age is computed from birthday by CommonUtils.calculateAge and shown as a bare number.
        angelDetail.ageTv.text = CommonUtils.calculateAge(userinfo.birthday).toString()
        angelDetail.civTopFanAvatar.setImageURI(data.top_fan_info.top_fan_avatar)
        // total_income is compared as text with "0". Exactly "0" shows the str_nobody string, and
        // any other text, such as "0.0" or "350", is shown unchanged.
        var intimacy = data.top_fan_info.total_income
        angelDetail.tvIntimacy.text =
            if ("0" == intimacy) this@UserDataActivity.getString(com.dalsavan.social.R.string.str_nobody) else intimacy
        // last_month_rank is shown as given, with no formatting or fallback.
        angelDetail.tvRanking.text = data.last_month_rank

        // 语音地址
        val isUrlEmpty = data.voice_info.voice_url.isEmpty()
        // Takes one snapshot of isSelf for the voice and album blocks below, so both use the same
        // answer for this call.
        val isSelf = this.isSelf
        val llVoiceIntroduction = angelDetail.llVoiceIntroduction

        // There are three cases. With an empty URL on another user's page, the whole voice block
        // is hidden. With an empty URL on one's own page, the add-voice row is shown and the play
        // row is hidden. With a non-empty URL, the play row and its duration are shown and the add
        // row is hidden.
        if (isUrlEmpty) {
            // URL 为空
            if (!isSelf) {
                // 不是自己的数据，隐藏语音介绍模块
                llVoiceIntroduction.setGone()
            } else {
                // 是自己的数据，显示录制按钮，隐藏播放按钮
                angelDetail.llAddVoice.setVisible()
                // Hiding the play row here keeps a stale duration from one's own earlier recording
                // off screen once the URL becomes empty.
                angelDetail.llPlayVoice.setGone()
            }
        } else {
            // URL 不为空，显示播放语音按钮，隐藏录制按钮
            angelDetail.llAddVoice.setGone()
            // The play row shows only when voice_url has text, whoever owns the page.
            angelDetail.llPlayVoice.setVisible()
            // The duration gets an "s" with no space; for example, 15 shows as "15s".
            // showVoiceTimer writes the same view with a space, as in "15 s".
            angelDetail.tvVoiceTime.text = data.voice_info.voice_duration.toString() + "s"
        }

        // The listener is replaced on every call, so it always holds the latest data and the
        // binding. The value 4 is passed on to ClickHandler as given.
        llVoiceIntroduction.setOnClickListener(ClickHandler(data, this, angelDetail, 4))

        // 礼物
        if (data.gift_list != null && !data.gift_list!!.isEmpty()) {
            // Clearing before addAll replaces the gifts instead of adding to them on each reload.
            // A null or empty gift_list hides both the title and the list, whatever title text the
            // gender branch set.
            giftAdapter.clear()
            giftAdapter.addAll(data.gift_list!!)
            angelDetail.tvGiftsTitle.setVisible()
            angelDetail.rvGifsList.setVisible()
        } else {
            angelDetail.tvGiftsTitle.setGone()
            angelDetail.rvGifsList.setGone()
        }

        // 相册数据
        if (data.album != null && !data.album!!.isEmpty()) {
            // Each album entry is unwrapped with !!, so every element of album must be non-null.
            // allAlbums is first replaced with the full list, and then the tab labels are filled
            // from counts based on is_photo.
            albumAdapter.clear()
            // The add button is shown only on one's own page. It is set before allAlbums is
            // filled, so the filter in selectAlbumTab already sees the right value.
            albumAdapter.showAddButton = isSelf
            val albumList = data.album
            albumAdapter.allAlbums.clear()
            albumAdapter.allAlbums.addAll(albumList!!.map { it!! })
            // Worked example: 5 entries with 3 photos give allSize 5, photoSize 3 and videoSize 2.
            // These are formatted into the all_data_value, photo_data_value and video_data_value
            // labels.
            val allSize = albumList.size
            // Any entry whose is_photo is false counts as a video, so the photo and video counts
            // always add up to allSize.
            val photoSize = albumList.count { it!!.is_photo }
            val videoSize = albumList.count { !it!!.is_photo }
            angelDetail.allAlbumTv.text =
                this@UserDataActivity.getString(com.dalsavan.social.R.string.all_data_value, allSize.toString())
            angelDetail.photoAlbumTv.text =
                this@UserDataActivity.getString(com.dalsavan.social.R.string.photo_data_value, photoSize.toString())
            angelDetail.videoAlbumTv.text =
                this@UserDataActivity.getString(com.dalsavan.social.R.string.video_data_value, videoSize.toString())
            // Each reload returns the grid to tab 0 and marks the "all" label as selected,
            // whichever tab was chosen before.
            selectAlbumTab(0)
        } else {
            // With no album, all three labels show a count of "0" before the self or other branch
            // below decides whether they stay visible.
            angelDetail.allAlbumTv.text =
                this@UserDataActivity.getString(com.dalsavan.social.R.string.all_data_value, "0")
            angelDetail.photoAlbumTv.text =
                this@UserDataActivity.getString(com.dalsavan.social.R.string.photo_data_value, "0")
            angelDetail.videoAlbumTv.text =
                this@UserDataActivity.getString(com.dalsavan.social.R.string.video_data_value, "0")

            // On one's own page the tabs stay with zero counts and the tips text is shown.
            // allAlbums is emptied, so a reload after the last entry is removed does not keep old
            // items.
            if (isSelf) {
                angelDetail.tvMomentsTips.setVisible()
                albumAdapter.showAddButton = isSelf
                val emptyList: MutableList<AnchorProfileAlbum?> = ArrayList()
                albumAdapter.allAlbums.clear()
                albumAdapter.allAlbums.addAll(emptyList.map { it!! })
                // filterAlbums(0) is called directly because selectAlbumTab returns early when
                // allAlbums is empty. The adapter still gets a filter pass on the empty list with
                // showAddButton set to true.
                albumAdapter.filterAlbums(0)
            } else {
                // On another user's page with no album, the three tab labels and the moments title
                // are hidden. Nothing in this method shows them again, so they stay hidden for
                // later reloads on this page.
                angelDetail.allAlbumTv.setGone()
                angelDetail.photoAlbumTv.setGone()
                angelDetail.videoAlbumTv.setGone()
                angelDetail.tvMoments.setGone()
            }
        }
        // The item click listener is set again on every call. The same UserDataEventListener class
        // receives scroll changes from the nested scroll view in initView.
        albumAdapter.setOnItemClickListener(UserDataEventListener(this@UserDataActivity))

        // head info

        val headerInfoBinding = this.headerInfoBinding

        // The nickname goes into both navbar name views. initView decides which of them, and which
        // group, is visible.
        headerInfoBinding.navbarNameTv.text = userinfo.nickname
        headerInfoBinding.navbarOtherNameTv.text = userinfo.nickname
        headerInfoBinding.tvId.text = "@" + userinfo.id
        // Post and follower counts pass through format string resources. The follower count uses
        // like_count, the same number as the self-page "Follow" label above.
        headerInfoBinding.tvPost.text = getString(com.dalsavan.social.R.string.str_posting, data.post_count.toString())
        headerInfoBinding.tvFollower.text = getString(com.dalsavan.social.R.string.str_follower, data.like_count.toString())
        headerInfoBinding.tvTime.text = data.online_time
        // Old chips are removed first so that a reload does not add a second set. A null
        // selected_languages leaves the row empty, and an empty list does the same.
        angelDetail.fblLanguage.removeAllViews()
        if (data.selected_languages != null) {
            for (s in data.selected_languages!!) {
                // Each language gets its own ShapeTextView chip. Its background is built through
                // the view's shapeDrawableBuilder and applied with intoBackground.
                val textView = ShapeTextView(this)
                val drawableBuilder = textView.shapeDrawableBuilder
                // Fill, gradient and radius are set on the builder first. intoBackground then
                // applies the finished drawable as the chip's background.
                drawableBuilder.solidColor = Color.parseColor("#FEF5E8") // 设置背景色
                drawableBuilder.clearSolidGradientColors()
                // A 50 dp radius is larger than half the height of a 12 sp chip with 1 dp vertical
                // padding, so the ends look fully rounded.
                drawableBuilder.setRadius(
                    UIUtils.dp2px(
                        this,
                        50
                    ).toFloat()
                ) // 圆角半径，这里使用非常大的值，在TextView中可能看起来像是圆角矩形
                drawableBuilder.intoBackground()
                // The chip uses 1 dp padding above and below and 13 dp on each side, converted to
                // pixels for this screen.
                val paddingHeight = UIUtils.dp2px(this, 1)
                val paddingHorizontal = UIUtils.dp2px(this, 13)
                textView.setPadding(
                    paddingHorizontal,
                    paddingHeight,
                    paddingHorizontal,
                    paddingHeight
                )
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@UserDataActivity,
                        com.dalsavan.social.R.color.color_6
                    )
                )
                // setTextSize with a single float argument uses sp units, so the chip text follows
                // the system font scale.
                textView.setTextSize(12f)
                textView.setText(s)
                // Flexbox layout params with wrap_content in both directions, so each chip is only
                // as wide as its text.
                val params =
                    com.google.android.flexbox.FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // A 7 dp end margin spaces the chips; the last chip also keeps this margin.
                params.marginEnd = UIUtils.dp2px(this, 7)
                angelDetail.fblLanguage.addView(textView, params)
            }
        }
    }

    /**
     * Filters the album grid to tab 0, 1 or 2 and marks the matching label as selected: 0 is the
     * all label, 1 the photo label and 2 the video label.
     */
    fun selectAlbumTab(tab: Int) {
        // With no albums loaded, the method returns before filtering, so the labels keep their
        // current selected state. The empty self case in showUserData calls filterAlbums itself
        // for this reason.
        if (albumAdapter.allAlbums.size <= 0) return
        // filterAlbums gets the raw tab number. A value other than 0, 1 or 2 is still passed to
        // it, but it matches no branch below, so no label changes.
        albumAdapter.filterAlbums(tab)
        // 更新UI
        when (tab) {
            // Exactly one of the three labels is selected at a time; setSelected drives each
            // label's selected-state drawables and colours.
            0 -> {
                userDataBinding.allAlbumTv.setSelected(true)
                userDataBinding.photoAlbumTv.setSelected(false)
                userDataBinding.videoAlbumTv.setSelected(false)
            }
            1 -> {
                userDataBinding.allAlbumTv.setSelected(false)
                userDataBinding.photoAlbumTv.setSelected(true)
                userDataBinding.videoAlbumTv.setSelected(false)
            }
            2 -> {
                userDataBinding.allAlbumTv.setSelected(false)
                userDataBinding.photoAlbumTv.setSelected(false)
                userDataBinding.videoAlbumTv.setSelected(true)
            }
        }
    }

    /**
     * Handles a new avatar. The signature argument is used as the image URI: it is shown at once,
     * then sent to the server as the only field set on a new UserProfile.
     */
    override fun showRemark(signature: String?) {
        // The new image is shown before the server answers; nothing here waits for the update
        // result.
        userDataBinding.avatarImg.setImageURI(signature)
        // 请求服务端修改
        val profile = UserProfile()
        profile.avatar = signature
        // When mPresenter is null, the request is skipped, but the image set above stays.
        mPresenter?.updateUserProfile(profile)
    }

    /**
     * Repaints the like icon from liked. A toast appears only when follow is true, and its text
     * also depends on liked.
     */
    override fun updateRelation(liked: Boolean, follow: Boolean) {
        if (liked) {
            userDataBinding.ivLike.setImageResource(com.dalsavan.social.R.drawable.ic_profile_like_sel)
        } else {
            userDataBinding.ivLike.setImageResource(com.dalsavan.social.R.drawable.ic_profile_like_def)
        }
        // Example: liked true with follow true shows "Follow"; liked false with follow true shows
        // "unFollow"; follow false shows no toast at all.
        if (follow) {
            // The toast text is a fixed English literal, not a string resource.
            val desc = if (liked) "Follow" else "unFollow"
            ToastUtil.showToastText(desc)
        }
    }

    /**
     * Reports a blacklist request. Type 1 is handled apart from every other type, and on success
     * both paths post the same event with peerId.
     */
    override fun showFollowState(type: Int, isSuccess: Boolean) {
        // Type 1 success shows the pull_black_success toast, posts Event 5664 with peerId and
        // closes the page. Type 1 failure only shows the pull_black_fail toast.
        if (type == 1) {
            if (isSuccess) {
                ToastUtil.showToast(com.dalsavan.social.R.string.pull_black_success)
                // The event carries peerId as it stands when the result arrives, which is the id
                // read in initView.
                EventBus.instance.post(
                    Event(
                        5664,
                        peerId
                    )
                )
                // Closing the page here comes after the event is posted, so listeners receive it
                // before this activity is finished.
                this@UserDataActivity.finish()
            } else {
                ToastUtil.showToast(com.dalsavan.social.R.string.pull_black_fail)
            }
        } else {
            // Any other type: success posts the same event and then shows the
            // removed_from_blacklist toast, and the page stays open. Failure shows the
            // str_net_error text instead.
            if (isSuccess) {
                EventBus.instance.post(
                    Event(
                        5664,
                        peerId
                    )
                )
                ToastUtil.showToast(com.dalsavan.social.R.string.removed_from_blacklist)
            } else {
                ToastUtil.showToast(com.dalsavan.social.R.string.str_net_error)
            }
        }
    }

    /**
     * true shows the base class's loading dialog and false dismisses it; nothing else on the page
     * changes.
     */
    override fun setBlockedState(blocked: Boolean) {
        if (blocked) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * Left empty on purpose; every listener on this page is set in initView.
     */
    override fun addListener() {
    }

    /**
     * Builds a UserDataPresenter through the base class. onActivityResult relies on this type when
     * it casts the presenter for the upload callback.
     */
    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(UserDataPresenter::class.java)
    }

    /**
     * Only TYPE_NICKNAME updates the name; other types are ignored. A null profile passes null to
     * setText, which TextView shows as empty text.
     */
    override fun showProfile(type: Int, profile: UserProfile?) {
        if (type == ProfilePresenter.TYPE_NICKNAME) {
            userDataBinding.nameTv.setText(profile?.nickname)
        }
    }

    /**
     * Asks the presenter for the like state of peerId with false as the second argument. peerId is
     * 0 until initView has read the intent, so the call uses whatever value is set at that moment.
     */
    override fun initData() {
        val presenter = this.presenter
        // Does nothing when mPresenter is null.
        mPresenter?.updateLikeState(peerId, false)
    }

    /**
     * Inflates activity_user_data and builds userDataBinding, headerInfoBinding and bottomBinding
     * from it. It returns viewBinding only when every lookup has found its view, and otherwise
     * throws a NullPointerException that names the first missing id.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent and not attached, so the base class decides where the root
        // goes.
        val view =
            inflater.inflate(com.dalsavan.social.R.layout.activity_user_data, null as ViewGroup?, false)
        // A null inflate result throws at once with the "rootView" message, before any lookup
        // runs.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast requires the layout's root to be a ConstraintLayout; a different root type
        // throws ClassCastException here.
        val rootLayout = view as ConstraintLayout
        // ViewBinding has a single method, so this lambda supplies getRoot and always returns the
        // same root layout.
        viewBinding = ViewBinding { rootLayout }
        // id of the view whose lookup failed, used in the error message
        var missingId = com.dalsavan.social.R.id.age_tv
        // Lookups run in a fixed order, each nested inside the previous null check. missingId is
        // set to each id just before its lookup, so when a lookup returns null the chain falls
        // through to the throw with that id. For example, if age_tv is found but
        // album_recycler_view is not, the message names album_recycler_view.
        val ageTv: TextView? = view.findViewById(com.dalsavan.social.R.id.age_tv)
        if (ageTv != null) {
            missingId = com.dalsavan.social.R.id.album_recycler_view
            val albumRecyclerView: RecyclerView? = view.findViewById(com.dalsavan.social.R.id.album_recycler_view)
            if (albumRecyclerView != null) {
                missingId = com.dalsavan.social.R.id.album_title_layout
                val albumTitleLayout: ConstraintLayout? = view.findViewById(com.dalsavan.social.R.id.album_title_layout)
                if (albumTitleLayout != null) {
                    missingId = com.dalsavan.social.R.id.all_album_tv
                    val allAlbumTv: TextView? = view.findViewById(com.dalsavan.social.R.id.all_album_tv)
                    if (allAlbumTv != null) {
                        missingId = com.dalsavan.social.R.id.audio_img_view
                        val audioImgView: LottieAnimationView? = view.findViewById(com.dalsavan.social.R.id.audio_img_view)
                        if (audioImgView != null) {
                            missingId = com.dalsavan.social.R.id.avatar_img
                            val avatarImg: RoundedImageView? = view.findViewById(com.dalsavan.social.R.id.avatar_img)
                            if (avatarImg != null) {
                                missingId = com.dalsavan.social.R.id.base_info_layout
                                val baseInfoLayout: LinearLayout? = view.findViewById(com.dalsavan.social.R.id.base_info_layout)
                                if (baseInfoLayout != null) {
                                    missingId = com.dalsavan.social.R.id.bg_img
                                    val bgImg: RoundedImageView? = view.findViewById(com.dalsavan.social.R.id.bg_img)
                                    if (bgImg != null) {
                                        missingId = com.dalsavan.social.R.id.civTopFanAvatar
                                        val civTopFanAvatar: CircularImageView? = view.findViewById(com.dalsavan.social.R.id.civTopFanAvatar)
                                        if (civTopFanAvatar != null) {
                                            missingId = com.dalsavan.social.R.id.country_img
                                            val countryImg: RoundedImageView? = view.findViewById(com.dalsavan.social.R.id.country_img)
                                            if (countryImg != null) {
                                                missingId = com.dalsavan.social.R.id.cslLastMonthRank
                                                val cslLastMonthRank: ShapeConstraintLayout? = view.findViewById(com.dalsavan.social.R.id.cslLastMonthRank)
                                                if (cslLastMonthRank != null) {
                                                    missingId = com.dalsavan.social.R.id.cslTopFan
                                                    val cslTopFan: ShapeConstraintLayout? = view.findViewById(com.dalsavan.social.R.id.cslTopFan)
                                                    if (cslTopFan != null) {
                                                        missingId = com.dalsavan.social.R.id.fbl_language
                                                        val fblLanguage: FlexboxLayout? = view.findViewById(com.dalsavan.social.R.id.fbl_language)
                                                        if (fblLanguage != null) {
                                                            missingId = com.dalsavan.social.R.id.gender_img
                                                            val genderImg: ImageView? = view.findViewById(com.dalsavan.social.R.id.gender_img)
                                                            if (genderImg != null) {
                                                                missingId = com.dalsavan.social.R.id.id_tv
                                                                val idTv: TextView? = view.findViewById(com.dalsavan.social.R.id.id_tv)
                                                                if (idTv != null) {
                                                                    missingId = com.dalsavan.social.R.id.ivEdit
                                                                    val ivEdit: ImageView? = view.findViewById(com.dalsavan.social.R.id.ivEdit)
                                                                    if (ivEdit != null) {
                                                                        missingId = com.dalsavan.social.R.id.iv_like
                                                                        val ivLike: ImageView? = view.findViewById(com.dalsavan.social.R.id.iv_like)
                                                                        if (ivLike != null) {
                                                                            missingId = com.dalsavan.social.R.id.ivRanking
                                                                            val ivRanking: ImageView? = view.findViewById(com.dalsavan.social.R.id.ivRanking)
                                                                            if (ivRanking != null) {
                                                                                missingId = com.dalsavan.social.R.id.ivUploadAvatar
                                                                                val ivUploadAvatar: ImageView? = view.findViewById(com.dalsavan.social.R.id.ivUploadAvatar)
                                                                                if (ivUploadAvatar != null) {
                                                                                    missingId = com.dalsavan.social.R.id.iv_vip_tag
                                                                                    val ivVipTag: ImageView? = view.findViewById(com.dalsavan.social.R.id.iv_vip_tag)
                                                                                    if (ivVipTag != null) {
                                                                                        missingId = com.dalsavan.social.R.id.ivVoiceIcon
                                                                                        val ivVoiceIcon: ImageView? = view.findViewById(com.dalsavan.social.R.id.ivVoiceIcon)
                                                                                        if (ivVoiceIcon != null) {
                                                                                            missingId = com.dalsavan.social.R.id.llAddVoice
                                                                                            val llAddVoice: LinearLayout? = view.findViewById(com.dalsavan.social.R.id.llAddVoice)
                                                                                            if (llAddVoice != null) {
                                                                                                missingId = com.dalsavan.social.R.id.llPlayVoice
                                                                                                val llPlayVoice: LinearLayout? = view.findViewById(com.dalsavan.social.R.id.llPlayVoice)
                                                                                                if (llPlayVoice != null) {
                                                                                                    missingId = com.dalsavan.social.R.id.llSign
                                                                                                    val llSign: LinearLayout? = view.findViewById(com.dalsavan.social.R.id.llSign)
                                                                                                    if (llSign != null) {
                                                                                                        missingId = com.dalsavan.social.R.id.llVoiceIntroduction
                                                                                                        val llVoiceIntroduction: ShapeLinearLayout? = view.findViewById(com.dalsavan.social.R.id.llVoiceIntroduction)
                                                                                                        if (llVoiceIntroduction != null) {
                                                                                                            missingId = com.dalsavan.social.R.id.name_tv
                                                                                                            val nameTv: TextView? = view.findViewById(com.dalsavan.social.R.id.name_tv)
                                                                                                            if (nameTv != null) {
                                                                                                                missingId = com.dalsavan.social.R.id.nested_scroll
                                                                                                                val nestedScroll: NestedScrollView? = view.findViewById(com.dalsavan.social.R.id.nested_scroll)
                                                                                                                if (nestedScroll != null) {
                                                                                                                    missingId = com.dalsavan.social.R.id.photo_album_tv
                                                                                                                    val photoAlbumTv: TextView? = view.findViewById(com.dalsavan.social.R.id.photo_album_tv)
                                                                                                                    if (photoAlbumTv != null) {
                                                                                                                        missingId = com.dalsavan.social.R.id.rvGifsList
                                                                                                                        val rvGifsList: RecyclerView? = view.findViewById(com.dalsavan.social.R.id.rvGifsList)
                                                                                                                        if (rvGifsList != null) {
                                                                                                                            missingId = com.dalsavan.social.R.id.sign_tv
                                                                                                                            val signTv: TextView? = view.findViewById(com.dalsavan.social.R.id.sign_tv)
                                                                                                                            if (signTv != null) {
                                                                                                                                missingId = com.dalsavan.social.R.id.top_fan_layout
                                                                                                                                val topFanLayout: LinearLayout? = view.findViewById(com.dalsavan.social.R.id.top_fan_layout)
                                                                                                                                if (topFanLayout != null) {
                                                                                                                                    missingId = com.dalsavan.social.R.id.tvFollowers
                                                                                                                                    val tvFollowers: TextView? = view.findViewById(com.dalsavan.social.R.id.tvFollowers)
                                                                                                                                    if (tvFollowers != null) {
                                                                                                                                        missingId = com.dalsavan.social.R.id.tvGiftsTitle
                                                                                                                                        val tvGiftsTitle: TextView? = view.findViewById(com.dalsavan.social.R.id.tvGiftsTitle)
                                                                                                                                        if (tvGiftsTitle != null) {
                                                                                                                                            missingId = com.dalsavan.social.R.id.tvIntimacy
                                                                                                                                            val tvIntimacy: TextView? = view.findViewById(com.dalsavan.social.R.id.tvIntimacy)
                                                                                                                                            if (tvIntimacy != null) {
                                                                                                                                                missingId = com.dalsavan.social.R.id.tvMoments
                                                                                                                                                val tvMoments: TextView? = view.findViewById(com.dalsavan.social.R.id.tvMoments)
                                                                                                                                                if (tvMoments != null) {
                                                                                                                                                    missingId = com.dalsavan.social.R.id.tvMomentsTips
                                                                                                                                                    val tvMomentsTips: TextView? = view.findViewById(com.dalsavan.social.R.id.tvMomentsTips)
                                                                                                                                                    if (tvMomentsTips != null) {
                                                                                                                                                        missingId = com.dalsavan.social.R.id.tvMoreInfo
                                                                                                                                                        val tvMoreInfo: TextView? = view.findViewById(com.dalsavan.social.R.id.tvMoreInfo)
                                                                                                                                                        if (tvMoreInfo != null) {
                                                                                                                                                            missingId = com.dalsavan.social.R.id.tvRanking
                                                                                                                                                            val tvRanking: TextView? = view.findViewById(com.dalsavan.social.R.id.tvRanking)
                                                                                                                                                            if (tvRanking != null) {
                                                                                                                                                                missingId = com.dalsavan.social.R.id.tvVoiceDesc
                                                                                                                                                                val tvVoiceDesc: TextView? = view.findViewById(com.dalsavan.social.R.id.tvVoiceDesc)
                                                                                                                                                                if (tvVoiceDesc != null) {
                                                                                                                                                                    missingId = com.dalsavan.social.R.id.tvVoiceTime
                                                                                                                                                                    val tvVoiceTime: TextView? = view.findViewById(com.dalsavan.social.R.id.tvVoiceTime)
                                                                                                                                                                    if (tvVoiceTime != null) {
                                                                                                                                                                        missingId = com.dalsavan.social.R.id.v_mask_bottom
                                                                                                                                                                        val vMaskBottom: View? = view.findViewById(com.dalsavan.social.R.id.v_mask_bottom)
                                                                                                                                                                        if (vMaskBottom != null) {
                                                                                                                                                                            missingId = com.dalsavan.social.R.id.v_mask_top
                                                                                                                                                                            val vMaskTop: View? = view.findViewById(com.dalsavan.social.R.id.v_mask_top)
                                                                                                                                                                            if (vMaskTop != null) {
                                                                                                                                                                                missingId = com.dalsavan.social.R.id.video_album_tv
                                                                                                                                                                                val videoAlbumTv: TextView? = view.findViewById(com.dalsavan.social.R.id.video_album_tv)
                                                                                                                                                                                if (videoAlbumTv != null) {
                                                                                                                                                                                    // The body binding is assigned as soon as its
                                                                                                                                                                                    // lookups pass, before the navbar lookups start. If
                                                                                                                                                                                    // a later lookup fails, userDataBinding is already
                                                                                                                                                                                    // set, but the method still throws.
                                                                                                                                                                                    userDataBinding = UserDataBinding(rootLayout, ageTv, albumRecyclerView, allAlbumTv, audioImgView, avatarImg, baseInfoLayout, bgImg, civTopFanAvatar, countryImg, fblLanguage, genderImg, idTv, ivEdit, ivLike, ivUploadAvatar, ivVipTag, llAddVoice, llPlayVoice, llSign, llVoiceIntroduction, nameTv, nestedScroll, photoAlbumTv, rvGifsList, signTv, tvFollowers, tvGiftsTitle, tvIntimacy, tvMoments, tvMomentsTips, tvMoreInfo, tvRanking, tvVoiceTime, vMaskBottom, vMaskTop, videoAlbumTv)
                                                                                                                                                                                    missingId = com.dalsavan.social.R.id.myGroup
                                                                                                                                                                                    val myGroup: Group? = view.findViewById(com.dalsavan.social.R.id.myGroup)
                                                                                                                                                                                    if (myGroup != null) {
                                                                                                                                                                                        missingId = com.dalsavan.social.R.id.navbar_back_btn
                                                                                                                                                                                        val navbarBackBtn: ImageButton? = view.findViewById(com.dalsavan.social.R.id.navbar_back_btn)
                                                                                                                                                                                        if (navbarBackBtn != null) {
                                                                                                                                                                                            missingId = com.dalsavan.social.R.id.navbar_btn_more
                                                                                                                                                                                            val navbarBtnMore: ImageButton? = view.findViewById(com.dalsavan.social.R.id.navbar_btn_more)
                                                                                                                                                                                            if (navbarBtnMore != null) {
                                                                                                                                                                                                missingId = com.dalsavan.social.R.id.navbar_layout
                                                                                                                                                                                                val navbarLayout: ConstraintLayout? = view.findViewById(com.dalsavan.social.R.id.navbar_layout)
                                                                                                                                                                                                if (navbarLayout != null) {
                                                                                                                                                                                                    missingId = com.dalsavan.social.R.id.navbar_name_tv
                                                                                                                                                                                                    val navbarNameTv: TextView? = view.findViewById(com.dalsavan.social.R.id.navbar_name_tv)
                                                                                                                                                                                                    if (navbarNameTv != null) {
                                                                                                                                                                                                        missingId = com.dalsavan.social.R.id.navbar_other_name_tv
                                                                                                                                                                                                        val navbarOtherNameTv: TextView? = view.findViewById(com.dalsavan.social.R.id.navbar_other_name_tv)
                                                                                                                                                                                                        if (navbarOtherNameTv != null) {
                                                                                                                                                                                                            missingId = com.dalsavan.social.R.id.navbar_root_layout
                                                                                                                                                                                                            val navbarRootLayout: FrameLayout? = view.findViewById(com.dalsavan.social.R.id.navbar_root_layout)
                                                                                                                                                                                                            if (navbarRootLayout != null) {
                                                                                                                                                                                                                missingId = com.dalsavan.social.R.id.otherGroup
                                                                                                                                                                                                                val otherGroup: Group? = view.findViewById(com.dalsavan.social.R.id.otherGroup)
                                                                                                                                                                                                                if (otherGroup != null) {
                                                                                                                                                                                                                    missingId = com.dalsavan.social.R.id.tvEdit
                                                                                                                                                                                                                    val tvEdit: ShapeTextView? = view.findViewById(com.dalsavan.social.R.id.tvEdit)
                                                                                                                                                                                                                    if (tvEdit != null) {
                                                                                                                                                                                                                        missingId = com.dalsavan.social.R.id.tvFollower
                                                                                                                                                                                                                        val tvFollower: TextView? = view.findViewById(com.dalsavan.social.R.id.tvFollower)
                                                                                                                                                                                                                        if (tvFollower != null) {
                                                                                                                                                                                                                            missingId = com.dalsavan.social.R.id.tvId
                                                                                                                                                                                                                            val tvId: TextView? = view.findViewById(com.dalsavan.social.R.id.tvId)
                                                                                                                                                                                                                            if (tvId != null) {
                                                                                                                                                                                                                                missingId = com.dalsavan.social.R.id.tvPost
                                                                                                                                                                                                                                val tvPost: TextView? = view.findViewById(com.dalsavan.social.R.id.tvPost)
                                                                                                                                                                                                                                if (tvPost != null) {
                                                                                                                                                                                                                                    missingId = com.dalsavan.social.R.id.tvTime
                                                                                                                                                                                                                                    val tvTime: TextView? = view.findViewById(com.dalsavan.social.R.id.tvTime)
                                                                                                                                                                                                                                    if (tvTime != null) {
                                                                                                                                                                                                                                        missingId = com.dalsavan.social.R.id.viewVerticalLine
                                                                                                                                                                                                                                        val vViewVerticalLine: View? = view.findViewById(com.dalsavan.social.R.id.viewVerticalLine)
                                                                                                                                                                                                                                        if (vViewVerticalLine != null) {
                                                                                                                                                                                                                                            // The navbar binding is built from the same root
                                                                                                                                                                                                                                            // layout as the body, so both bindings point into
                                                                                                                                                                                                                                            // one view tree.
                                                                                                                                                                                                                                            headerInfoBinding = UserDataNavbarBinding(rootLayout, myGroup, navbarBackBtn, navbarBtnMore, navbarNameTv, navbarOtherNameTv, navbarRootLayout, otherGroup, tvEdit, tvFollower, tvId, tvPost, tvTime, vViewVerticalLine)
                                                                                                                                                                                                                                            missingId = com.dalsavan.social.R.id.btn_chat
                                                                                                                                                                                                                                            val btnChat: ImageView? = view.findViewById(com.dalsavan.social.R.id.btn_chat)
                                                                                                                                                                                                                                            if (btnChat != null) {
                                                                                                                                                                                                                                                missingId = com.dalsavan.social.R.id.btn_video
                                                                                                                                                                                                                                                val btnVideo: ImageView? = view.findViewById(com.dalsavan.social.R.id.btn_video)
                                                                                                                                                                                                                                                if (btnVideo != null) {
                                                                                                                                                                                                                                                    missingId = com.dalsavan.social.R.id.mine_apply
                                                                                                                                                                                                                                                    val bottomContainer: LinearLayout? = view.findViewById(com.dalsavan.social.R.id.mine_apply)
                                                                                                                                                                                                                                                    if (bottomContainer != null) {
                                                                                                                                                                                                                                                        // The bottom binding uses the root layout too. The
                                                                                                                                                                                                                                                        // view with id mine_apply is looked up as a
                                                                                                                                                                                                                                                        // LinearLayout and passed as the last argument.
                                                                                                                                                                                                                                                        bottomBinding = UserDataBottomBinding(rootLayout, btnChat, btnVideo, bottomContainer)
                                                                                                                                                                                                                                                        // This is the only normal return, reached after all
                                                                                                                                                                                                                                                        // three bindings are assigned.
                                                                                                                                                                                                                                                        return viewBinding
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name so the message is readable.
        val resourceName = rootLayout.getResources().getResourceName(missingId)
        // The message is the fixed prefix followed by the resource name.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Reads the launch extras first, then sets visibility by isSelf and attaches one listener per
     * control. It must run after initBinding, because every line here reads the bindings.
     */
    override fun initView() {
        // This runs before the isSelf branch below, because isSelf compares peerId with the stored
        // uid. A missing extra leaves peerId at 0.
        peerId = intent.getLongExtra(PEER_ID, 0)

        val intent = getIntent()
        // A missing SOURCE extra becomes an empty string, so showUserData never compares against
        // null.
        source = intent.getStringExtra(SOURCE)?: ""
        // 1. 设置返回按钮点击事件
        headerInfoBinding.navbarBackBtn.setOnClickListener(UserDataActionListener(0, this@UserDataActivity))

        // 2. 设置编辑按钮点击事件
        headerInfoBinding.tvEdit.setOnClickListener(UserDataActionListener(7, this@UserDataActivity))

        // 3. 设置更多按钮点击事件
        headerInfoBinding.navbarBtnMore.setOnClickListener(UserDataActionListener(8, this@UserDataActivity))

        // 4. 设置自己的资料页面的操作
        if (isSelf) {
            // One's own page hides both navbar groups and the like button. The upload and edit
            // icons are not touched in this branch, so they keep their layout visibility.
            headerInfoBinding.otherGroup.setGone()
            headerInfoBinding.myGroup.setGone()
            // like 不可见
            userDataBinding.ivLike.setGone()
        } else {
            // Another user's page shows the navbar name, the myGroup views and the like button,
            // and hides the upload icon, the edit icon, otherGroup and tvEdit.
            headerInfoBinding.navbarNameTv.setVisible()
            userDataBinding.ivUploadAvatar.setGone()
            userDataBinding.ivEdit.setGone()
            headerInfoBinding.otherGroup.setGone()
            headerInfoBinding.tvEdit.setGone()
            headerInfoBinding.myGroup.setVisible()
            userDataBinding.ivLike.setVisible()
        }

        // like
        ViewUtils.setClickListeners(*arrayOf<View>(userDataBinding.ivLike),
        listener = UserDataActionListener(
        9,
        this@UserDataActivity
        )
        )
        // chat
        bottomBinding.btnChat.setOnClickListener(
            UserDataActionListener(
                10,
                this@UserDataActivity
            )
        )
        // 设置视频电话按钮点击事件
        ClickUtils.setLimitedClickListener(
            bottomBinding.btnVideo, 3, peerId, AnchorCallClickListener(this@UserDataActivity), 4
        )

        // angelDetailBinding is only another name for userDataBinding.
        val angelDetailBinding = userDataBinding

        // Scroll changes of the nested scroll view go to a UserDataEventListener. The same class
        // handles album item clicks.
        angelDetailBinding.nestedScroll.setOnScrollChangeListener(UserDataEventListener(this@UserDataActivity))
        // The grid sits inside the NestedScrollView. Turning off its own nested scrolling lets the
        // outer view scroll the page as one piece, so the grid does not scroll separately.
        angelDetailBinding.albumRecyclerView.isNestedScrollingEnabled = false

        // Each click target gets its own number for UserDataActionListener: 0 back, 7 navbar edit,
        // 8 more, 9 like, 10 chat, 11 more info, 1 avatar and upload icon, 2 sign row, 3 name and
        // edit icon, and 4, 5 and 6 for the all, photo and video labels.
        angelDetailBinding.tvMoreInfo.setOnClickListener(
            UserDataActionListener(
                11,
                this@UserDataActivity
            )
        )

        // One listener instance is shared by both views through ViewUtils.setClickListeners, so
        // the avatar and its upload icon act the same way.
        ViewUtils.setClickListeners(
            *arrayOf<View>(userDataBinding.avatarImg, userDataBinding.ivUploadAvatar),
        listener = UserDataActionListener(
        1,
        this@UserDataActivity
        )
        )
        // sign
        angelDetailBinding.llSign.setOnClickListener(
            UserDataActionListener(
                2,
                this@UserDataActivity
            )
        )

        // nickname
        ViewUtils.setClickListeners(
            *arrayOf<View>(userDataBinding.nameTv, userDataBinding.ivEdit),
        listener = UserDataActionListener(
        3,
        this@UserDataActivity
        )
        )
        // tab
        angelDetailBinding.allAlbumTv.setOnClickListener(
            UserDataActionListener(
                4,
                this@UserDataActivity
            )
        )
        // The photo label gets 5 and the video label below gets 6, next to 4 for the all label.
        angelDetailBinding.photoAlbumTv.setOnClickListener(
            UserDataActionListener(
                5,
                this@UserDataActivity
            )
        )
        // The video label is the last of the three tab labels and gets code 6.
        angelDetailBinding.videoAlbumTv.setOnClickListener(
            UserDataActionListener(
                6,
                this@UserDataActivity
            )
        )
        // Gifts scroll in one horizontal row.
        setupRecyclerView(
            angelDetailBinding.rvGifsList,
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            giftAdapter,
            true
        )
        // Album entries fill a three-column grid.
        setupRecyclerView(
            angelDetailBinding.albumRecyclerView,
            GridLayoutManager(this, 3),
            albumAdapter,
            true
        )
    }

    /**
     * Makes the status bar transparent and uses navbarRootLayout as the title bar, so the navbar
     * is placed below the status bar. It reads headerInfoBinding, so it needs initBinding to have
     * run first.
     */
    override fun setStatusBar(topView: ViewGroup?) {
        // ImmersionBar settings are collected on this builder and take effect only when init is
        // called below.
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        // Passing the navbar root lets ImmersionBar move it down by the status bar height, so the
        // navbar stays clear of the status bar.
        immersionBar.titleBar(headerInfoBinding.navbarRootLayout)
        // init applies the transparent bar and the title bar offset in a single step.
        immersionBar.init()
    }

    /**
     * Worked out again on every read from the current peerId. Before initView runs, peerId is 0,
     * and this is true only if the stored uid is also 0.
     */
    val isSelf: Boolean
        get() = peerId == UserFileStore.instance.getUid()

    /**
     * 显示语音计时器
     */
    fun showVoiceTimer(second: Int, isReset: Boolean) {
        // Counts the voice duration down in tvVoiceTime one second at a time, or with isReset
        // stops the countdown and shows the full length.
        try {
            // A reset disposes any running countdown and shows the whole duration; for example, 15
            // shows as "15 s".
            if (isReset) {
                voiceTimer?.dispose()
                userDataBinding.tvVoiceTime.text = second.toString() + " s"
                return
            }
            // interval(0, 1 s) emits 0, 1, 2, ... starting at once, and take(second) stops after
            // that many values. Each tick shows second - 1 - time: for second 3 the text reads 2
            // s, 1 s and 0 s at 0, 1 and 2 seconds. A second of 0 or less emits nothing, and the
            // text stays as it was.
            voiceTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second.toLong())
                .compose(com.dalsavan.common.RxSchedulers.ioToMain<Long>())
                .compose(RxLifeCycleProvider(lifecycle).bindToLifecycle<Long?>())
                .subscribe(FunctionConsumer<Long?>(2) { time: Long? ->
                    if (second - time!! > 0) {
                        // time runs from 0 to second - 1, so the displayed value falls from second
                        // - 1 down to 0.
                        userDataBinding.tvVoiceTime.text = (second - 1 - time).toString() + " s"
                    } else {
                        if (voiceTimer != null && !voiceTimer!!.isDisposed) {
                            voiceTimer!!.dispose()
                        }
                        userDataBinding.tvVoiceTime.text = "$second s"
                    }
                })
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Handles only RESULT_OK for request codes 188 and 909, which are treated the same way: the
     * first picked item's cropped file is uploaded. Every other code or result is ignored once
     * super has been called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns a different result code and skips all of the upload logic.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188,
                909 -> {
                    // handleResult gets the picker's list from the intent. A null or empty list
                    // ends the method without uploading.
                    val result = PictureSelectHelper.handleResult(requestCode, resultCode, data)
                    if (result != null && result.size > 0) {
                        // 单张图片
                        val media = result[0] as LocalMedia
                        val width = media.width
                        val height = media.height

                        // 上传文件
                        val presenter = this.presenter
                        // Without a presenter there is nowhere to send the result, so the upload
                        // is skipped.
                        if (presenter != null) {
                            // cutPath is the crop output that PictureSelector records for the
                            // item, so the cropped image is uploaded rather than the original.
                            val file = File(media.cutPath)
                            // The file name and File are passed together with the two fixed
                            // leading arguments 1 and 1.
                            val uploadFile = UploadFile(
                                1, 1,
                                file.name,
                                file
                            )
                            // The callback receives the presenter cast to UserDataPresenter. The
                            // cast holds because createPresenter builds that type.
                            FileUploadUtils.uploadFile(uploadFile, UserDataUploadCallback(presenter as UserDataPresenter))
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the shared player held by AudioPlayerHelper and sets the field to null, so later
     * code does not find a released player there.
     */
    override fun onDestroy() {
        super.onDestroy()

        val mediaPlayer = AudioPlayerHelper.mediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.release()
            AudioPlayerHelper.mediaPlayer = null
        }
    }

    /**
     * Sends the page-leave event each time the activity pauses, not only when it finishes, so one
     * visit can send several events.
     */
    override fun onPause() {
        super.onPause()
        // stayDuration comes from the base class and is sent as it is.
        val stayTime = stayDuration
        // 记录离开时长
        val map: MutableMap<String, Any?> = LinkedHashMap()
        // The id is sent as a string, and stay_duration is sent as the value read above.
        map["customer_id"] = peerId.toString()
        map["stay_duration"] = stayTime
        // Sent under the event name left_customer_profile_page, the counterpart of
        // customer_profile_page sent in onResume.
        Analytics.trackEventWithParams("left_customer_profile_page", map)
    }

    /**
     * Opens the picker only for the request code defined as imageSampleRequestCode on
     * FaceVerificationActivity; grants for any other code do nothing.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == FaceVerificationActivity.imageSampleRequestCode) {
            openImagePicker()
        }
    }

    /**
     * Forwards system permission results to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The base class sees the result first, before EasyPermissions handles it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this@UserDataActivity)
    }

    /**
     * Denial is ignored, so the picker just does not open.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Opens the gallery for a single image with no camera entry, cropping on and compression on.
     */
    fun openImagePicker() {
        val builder = PictureSelectHelper.PictureSelectBuilder()
        builder.activity = this@UserDataActivity
        // Only one image can be picked, which is why onActivityResult reads just result[0].
        builder.maxSelectNum = 1
        builder.mimeType = SelectMimeType.ofImage()
        builder.displayCamera = false
        builder.enableCrop = true
        // 330 by 440 is a 3:4 crop frame, taller than it is wide.
        builder.aspectRatioX = 330.0f
        builder.aspectRatioY = 440.0f
        builder.enableCompress = true
        builder.selectAnim = false
        // Compression quality is 60 out of 100.
        builder.quality = 60
        // Opened from this activity; its result comes back through onActivityResult.
        builder.openGallery2()
    }

    /**
     * Starts a fresh load of peerId on every resume, so showUserData runs again after returning
     * from any other screen.
     */
    override fun onResume() {
        super.onResume()
        val presenter = this.mPresenter
        // Skipped when mPresenter is null.
        presenter?.loadUserData(peerId)
        val simple = this.mPresenter
        if (simple != null) {
            // Reports a "user_profile" action for peerId through the presenter's userModel on
            // every resume, whenever a presenter exists.
            simple.userModel.reportUserAction("user_profile", peerId)
        }

        // 记录进入当前页面
        val map: MutableMap<String, Any?> = LinkedHashMap()
        // The entry event carries only the customer id as a string.
        map["customer_id"] = peerId.toString()
        Analytics.trackEventWithParams("customer_profile_page", map)
    }

    /**
     * Lazy initializer for permissions. On API 33 and above it asks for camera, image and video
     * media access; below that it asks for camera and external storage read and write.
     */
    private object PermissionsProvider : () -> Array<String> {
        override fun invoke(): Array<String> {
            // TIRAMISU is API 33.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"
                )
            } else {
                arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            }
        }
    }

    /**
     * Launch helpers; both put the id under PEER_ID as a Long and the source under SOURCE.
     */
    companion object {

        /**
         * Intent extra keys read by initView.
         */
        const val PEER_ID: String = "peerId"

        const val SOURCE: String = "source"
        /**
         * A null context skips startActivity, so the page is not opened; the source may be null
         * and then reads back as empty.
         */
        fun start(context: Context?, source: String?, peerId: Long) {
            val intent = Intent(context, UserDataActivity::class.java)
            intent.putExtra(PEER_ID, peerId)
            intent.putExtra(SOURCE, source)
            // Nothing is started when context is null.
            context?.startActivity(intent)
        }

        /**
         * Accepts the id as text. Null, empty or non-digit input returns without opening anything;
         * for example, "12345" opens the page for 12345, while "12a" or "-5" does nothing.
         */
        fun startWithId(context: Context?, id: String?, source: String?) {
            // isDigitsOnly rejects a minus sign and any other non-digit character, so negative ids
            // never get this far.
            if (id.isNullOrEmpty() || !TextUtils.isDigitsOnly(id)) {
                return
            }

            val intent = Intent(context, UserDataActivity::class.java)
            // The digits-only check above has already excluded null and empty input here.
            intent.putExtra(PEER_ID, id.toLong())
            intent.putExtra(SOURCE, source)
            context?.startActivity(intent)
        }
    }
}
