/*
 * Launches a caller-built Intent unchanged and hands back the raw result code and data as an
 * ActivityResult, with no synchronous result.
 */
package result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

public class IntentResultContract : ResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    public companion object
}
