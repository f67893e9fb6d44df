package app.anchor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.presenter.MinePresenter
import com.dalsavan.app.ui.main.view.MineView
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R

/**
 * The "mine" tab of a host: MinePresenter loads the host's figures and union, and the tab shows
 * them. RefreshResultCallback hands union results back to its presenter.
 */
class MineFragment : BaseTrackFragment(), MineView {
    private var tvDiamonds: TextView? = null
    private var tvUnion: TextView? = null

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        tvDiamonds = view.findViewById(R.id.tv_diamonds)
        tvUnion = view.findViewById(R.id.tv_union)
        return view
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {}

    override fun addListener() {}

    override fun lazyLoad() {}

    override fun createPresenter(): BaseUIPresenter<*>? = initPresenter(MinePresenter::class.java)

    override fun showAnchorInfo(anchorInfo: AnchorInfo?) {
        tvDiamonds?.text = (anchorInfo?.diamonds ?: 0).toString()
    }

    override fun showUnionData(unionData: UnionData?) {
        tvUnion?.text = unionData?.name ?: ""
    }

    override fun showProgress() {}

    override fun showMessageCount(totalMessageCount: Int) {}
}
