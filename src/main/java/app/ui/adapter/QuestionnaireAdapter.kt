/*
 * Shows questionnaire items, each with a title and a nested vertical list of answers. Every bind
 * creates a new AnswerAdapter for that row and passes it the question id, the item count and the
 * same lazily created answerMap and viewModelStore values, so all rows share one answer map.
 */
package app.ui.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.Questionnaire
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.social.R

class QuestionnaireAdapter(context: Context) : BaseRVAdapter<Questionnaire>(context) {
    val answerMap = lazy {
        mutableMapOf<kotlin.Int, Int>()
    }
    val viewModelStore = lazy {
        androidx.lifecycle.MutableLiveData<Boolean>()
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_questionnaire
    /**
     * Holds only the adapter of the most recently bound row.
     */
    var answerAdapter : AnswerAdapter? = null
    override fun onBindItemView(holder: SuperViewHolder?,position:Int) {
        val data = mList[position]
        holder?.run {
            getView<TextView>(R.id.tv_title).text = data.title
            answerAdapter = AnswerAdapter(mContext,data.id,answerMap.value,viewModelStore.value,  getItemCount())
            getView<RecyclerView>(R.id.rv_answer).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = answerAdapter
            }
            answerAdapter?.addAll(data.questions)
        }
    }

}
