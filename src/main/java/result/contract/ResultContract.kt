/*
 * Describes one activity call: createIntent builds the launch intent from typed input, and
 * parseResult turns the returned code and data into the output type.
 */
package result.contract

import android.content.Context
import android.content.Intent

public abstract class ResultContract<I, O> {

    public abstract fun createIntent(context: Context, input: I): Intent

    public open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    public class SynchronousResult<T> public constructor(public val value: T)
}
