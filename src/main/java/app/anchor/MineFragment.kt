/*
 * Builds the host's "mine" tab from fragment_mine, binding three included sections (profile, menu
 * and invite guide) that the later callbacks reach through nullable fields. The overridden hooks
 * set up the layout, the view, the data load and the listeners; initData observes the presenter's
 * banner data and asks the data model for the activity banner. When host data arrives,
 * showAnchorInfo fills the profile and menu rows and keeps the area code, phone number and
 * union-managed flag in fields. Each menu entry hands a numeric click type to MineClickListener,
 * except the union row, which starts UnionActivity through a launcher registered up front.
 */
package app.anchor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.store.GuideFileStore
import app.ui.binding.MineGuideBinding
import app.ui.binding.MineMenuBinding
import app.ui.binding.MineProfileBinding
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.presenter.BannerObserver
import com.dalsavan.app.presenter.MinePresenter
import com.dalsavan.app.ui.main.view.MineView
import com.dalsavan.app.ui.mine.UnionActivity
import com.dalsavan.app.ui.mine.dialog.AccountInfoDialog
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R

/**
 * The "mine" tab of a host: MinePresenter loads the host's figures and union, and the tab shows
 * them with an entry for each of the host's screens (MineClickListener's click types). The union
 * row asks UnionActivity for a union, and RefreshResultCallback hands its result to the presenter.
 */
class MineFragment : BaseTrackFragment(), MineView {
    var profileBinding: MineProfileBinding? = null
    var menuBinding: MineMenuBinding? = null
    /** The invite guide under the make-money entry, shown until it is closed once. */
    var binding2: MineGuideBinding? = null
    var mineDialog: AccountInfoDialog? = null
    var areaCode: String? = null
    var phoneNum: String? = null
    var unionManaged = 0

    /**
     * Registered in a field initializer, while the fragment is constructed, because the Activity
     * Result API requires registration before the fragment is created.
     */
    private val unionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            RefreshResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
        )

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        // Each section binding wraps one included view of the inflated root, looked up by id.
        profileBinding = MineProfileBinding.bind(view.findViewById(R.id.mine_profile))
        menuBinding = MineMenuBinding.bind(view.findViewById(R.id.mine_menu))
        binding2 = MineGuideBinding.bind(view.findViewById(R.id.mine_guide))
        return view
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A stored "invited_dot" key hides invitedDot; without the key it keeps its layout
        // visibility.
        if (GuideFileStore.getInstance().containsKey("invited_dot")) menuBinding?.invitedDot?.setGone()
        // Once "invited_guide" is stored the guide stays hidden; until then it shows, and
        // GuideHideTask is posted on the fragment's view to run after GUIDE_SHOW_MILLIS, 5000 ms.
        if (GuideFileStore.getInstance().containsKey("invited_guide")) {
            binding2?.third?.setGone()
            binding2?.fourthView?.setGone()
        } else {
            binding2?.third?.setVisible()
            binding2?.fourthView?.setVisible()
            view?.postDelayed(GuideHideTask(this), GUIDE_SHOW_MILLIS)
        }
    }

    override fun initData() {
        // With no presenter nothing is observed or requested; a presenter of another type makes
        // the cast throw.
        val presenter = presenter as MinePresenter? ?: return
        // Observing with viewLifecycleOwner ties the banner observer to the view, so it stops when
        // the view is destroyed.
        presenter.bannerLiveData.observe(viewLifecycleOwner, BannerResponseHandler(this))
        presenter.dataModelLazy.value.getActivityBanner(BannerObserver(presenter))
    }

    override fun addListener() {
        binding2?.fourthView?.setOnClickListener(MineClickListener(this, 0))
        profileBinding?.apply {
            // Avatar and nickname share click type 10; the id row uses 2.
            ivAvatar.setOnClickListener(MineClickListener(this@MineFragment, 10))
            tvNickname.setOnClickListener(MineClickListener(this@MineFragment, 10))
            tvId.setOnClickListener(MineClickListener(this@MineFragment, 2))
            // The union row skips MineClickListener and starts UnionActivity for a result.
            tvUnion.setOnClickListener { unionLauncher.launch(Intent(context, UnionActivity::class.java)) }
        }
        menuBinding?.apply {
            llMakeMoney.setOnClickListener(MineClickListener(this@MineFragment, 13))
            tvIncomeData.setOnClickListener(MineClickListener(this@MineFragment, 1))
            tvLevel.setOnClickListener(MineClickListener(this@MineFragment, 11))
            tvTaskList.setOnClickListener(MineClickListener(this@MineFragment, 8))
            tvVerification.setOnClickListener(MineClickListener(this@MineFragment, 7))
            tvBindPhone.setOnClickListener(MineClickListener(this@MineFragment, 12))
            tvBeauty.setOnClickListener(MineClickListener(this@MineFragment, 3))
            tvKeepAlive.setOnClickListener(MineClickListener(this@MineFragment, 9))
            tvContactUs.setOnClickListener(MineClickListener(this@MineFragment, 6))
            tvAbout.setOnClickListener(MineClickListener(this@MineFragment, 4))
            tvSetting.setOnClickListener(MineClickListener(this@MineFragment, 5))
        }
    }

    override fun lazyLoad() {}

    override fun createPresenter(): BaseUIPresenter<*>? = initPresenter(MinePresenter::class.java)

    override fun showAnchorInfo(anchorInfo: AnchorInfo?) {
        val user = anchorInfo?.user
        // With no user, both phone fields become null and unionManaged falls back to 0.
        areaCode = user?.area_code
        phoneNum = user?.phone_num
        unionManaged = user?.union_managed ?: 0
        profileBinding?.apply {
            user?.avatar?.let { ivAvatar.setImageURI(it) }
            tvNickname.text = user?.nickname
            // The id shown falls back from the user's id to the anchor info's id, then to 0.
            tvId.text = getString(R.string.str_anchors_id, (user?.id ?: anchorInfo?.id ?: 0).toString())
            tvDiamonds.text = (anchorInfo?.diamonds ?: 0).toString()
            tvIncome.text = (anchorInfo?.all ?: 0).toString()
            // An empty or missing union name shows the default str_union text.
            tvUnion.text = user?.union_name?.takeIf { it.isNotEmpty() } ?: getString(R.string.str_union)
        }
        // With a phone number the row reads "+", the area code, a space and the number, for
        // example "+12 345"; without one it shows the bind-phone prompt.
        menuBinding?.tvBindPhone?.text =
            if (phoneNum.isNullOrEmpty()) getString(R.string.str_mine_bind_phone) else "+$areaCode $phoneNum"
    }

    override fun showUnionData(unionData: UnionData?) {
        // A null result blanks the union row instead of restoring the default text.
        profileBinding?.tvUnion?.text = unionData?.name ?: ""
    }

    /** The union request has ended: the host's record is loaded again to show where it stands. */
    override fun showProgress() {
        // Nothing happens while no presenter is attached.
        presenter?.initData()
    }

    override fun showMessageCount(totalMessageCount: Int) {}

    companion object {
        /**
         * Milliseconds the invite guide stays before GuideHideTask runs.
         */
        private const val GUIDE_SHOW_MILLIS = 5000L
    }
}
