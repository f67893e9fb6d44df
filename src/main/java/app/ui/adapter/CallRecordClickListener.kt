/*
 * Handles taps on a call record row: mode 0 opens the record's call channel, and any other mode
 * places a call to the record's id tagged with the source call_record; with no adapter context the
 * tap does nothing.
 */
package app.ui.adapter

import android.view.View
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.call.CallRecord
import com.dalsavan.app.util.CallResourceHelper

// mode 0：通话ID点击；其他：回拨
class CallRecordClickListener(
    val adapter: CallRecordAdapter,
    val item: CallRecord,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                adapter.context?.let {
                    CallResourceHelper.openCallChannel(it, item.call_channel_id)
                }
            }
            else -> {
                adapter.context?.let {
                    CallManagerService.makeCall(
                        it,
                        item.id.toString(),
                        "call_record"
                    )
                }
            }
        }
    }
}
