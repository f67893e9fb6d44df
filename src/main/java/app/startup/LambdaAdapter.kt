package app.startup

import com.dalsavan.app.presenter.`MinePresenter$getIncomeUpdateTime$1`
import com.dalsavan.app.ui.view.AudioRecordView
import com.dalsavan.app.ui.view.VoiceIntoRecordView
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared Rx consumer and mapper that forwards to a Kotlin function; kind selects the call site
class LambdaAdapter(private val kind: Int, private val function: (Any?) -> Any?) : Consumer<Any>, Function<Any, Any> {
    @Throws(Exception::class)
    override fun accept(t: Any) {
        // Kinds 22, 25, 26 and 27 pass the value and function through a view or presenter helper;
        // every other kind, including unlisted ones, calls the function directly.
        when(kind) {
            0 -> { function(t) }
            1 -> { function(t) }
            2 -> { function(t) }
            3 -> { function(t) }
            4 -> { function(t) }
            5 -> { function(t) }
            6 -> { function(t) }
            7 -> { function(t) }
            8 -> { function(t) }

            10 -> { function(t) }
            11 -> { function(t) }

            12 -> { (function(t)) }

            13 -> { function(t) }

            14 -> { (function(t)) }
            15 -> { function(t) }
            16 -> { function(t) }

            17 -> { function(t) }
            18 -> { function(t) }

            20 -> { function(t) }
            21 -> { (function(t)) }
            22 -> { `MinePresenter$getIncomeUpdateTime$1`.updateTime(t, function) }
            23 -> { function(t) }
            24 -> { function(t) }
            25 -> { AudioRecordView.refreshSendTime(t, function) }
            26 -> { VoiceIntoRecordView.refreshPlayTime(t, function) }
            27 -> { VoiceIntoRecordView.refreshRecordTime(t, function) }
            28 -> { function(t) }
            else -> { function(t) }
        }
    }

    override fun apply(t: Any): Any {
        when(kind) {
            // Kinds 9, 11 and 13 must return a Boolean; every other kind must return a String, or
            // the cast throws ClassCastException.
            9 -> return (function(t)) as Boolean
            11 -> return (function(t)) as Boolean
            13 -> return (function(t)) as Boolean
        }
        return function(t) as String
    }
}
