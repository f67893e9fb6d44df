package logging

import android.content.Context
import com.facebook.appevents.AppEventsLogger

/**
 * The Facebook app-events sink of Analytics: each event goes to logger under its name.
 */
class AnalyticsLogger(context: Context) {
    val logger: AppEventsLogger = AppEventsLogger.newLogger(context)
}
