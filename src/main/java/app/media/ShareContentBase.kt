package app.media

import android.net.Uri
import android.os.Parcel
import com.facebook.share.model.ShareModel
import java.util.ArrayList
import java.util.Collections

/**
 * 基于 Facebook SDK [ShareModel] 的分享内容抽象基类。
 *
 * ## 携带信息
 * - **mediaUri**：分享内容的 URI
 * - **peopleIds**：用户 ID 列表，为空时为 null，否则为不可变列表
 * - **placeId**：地点 ID
 * - **pageId**：页面 ID
 * - **ref**：ref 参数
 * - **hashtag**：分享附带的 Hashtag
 *
 * ## 序列化约定
 * [writeToParcel] 和 Parcel 构造函数中字段的写入顺序与读取顺序一致。修改时务必同步更新两侧逻辑，
 * 否则反序列化将出错。
 *
 * @param P 具体子类类型，需继承 [ShareContentBase]
 */
abstract class ShareContentBase<P : ShareContentBase<P, E>, E> : ShareModel {
    /** 分享内容的 URI */
    val mediaUri: Uri?

    /** 用户 ID 列表（不可变），null 表示列表为空 */
    val peopleIds: List<String>?

    /** 地点 ID */
    val placeId: String?

    /** 页面 ID */
    val pageId: String?

    /** ref 参数 */
    val ref: String?

    /** 分享附带的 Hashtag */
    val hashtag: ShareHashtag

    /**
     * 以 Parcel 构造函数反序列化。
     *
     * 字段读取顺序须与 [writeToParcel] 的写入顺序完全一致。
     *
     * @param parcel 用于反序列化的 Parcel 容器
     */
    constructor(parcel: Parcel) {
        // Read order must mirror writeToParcel: uri, people ids, place, page, ref, then hashtag.
        mediaUri = parcel.readParcelable(Uri::class.java.classLoader)

        val peopleIdsList = ArrayList<String>()
        parcel.readStringList(peopleIdsList)
        // An empty list comes back as null, so empty and null are not distinguished after a round
        // trip.
        this.peopleIds = if (peopleIdsList.isEmpty()) null else Collections.unmodifiableList(peopleIdsList)

        placeId = parcel.readString()
        pageId = parcel.readString()
        ref = parcel.readString()

        // 读取 hashtag 后通过 CodecInfo 重新构建
        var codecInfo = CodecInfo()
        // Only kind is carried into a fresh CodecInfo. A null hashtag still yields a ShareHashtag
        // built from the default CodecInfo, so hashtag is never null.
        parcel.readParcelable<ShareHashtag>(ShareHashtag::class.java.classLoader)?.let {
            codecInfo.codec = it.kind
        }
        hashtag = ShareHashtag(codecInfo)
    }

    /**
     * 将分享内容序列化到 Parcel。
     *
     * 写入顺序与构造函数中读取顺序必须一致。
     *
     * @param out  目标 Parcel
     * @param flags 序列化标志
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.mediaUri, 0)
        out.writeStringList(this.peopleIds)
        out.writeString(this.placeId)
        out.writeString(this.pageId)
        out.writeString(this.ref)
        out.writeParcelable(this.hashtag, 0)
    }
}
