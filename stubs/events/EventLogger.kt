// Stands in for the measurement SDK's event logger: events are logged, nothing is sent.
package events

import android.content.Context
import android.os.Bundle
import android.util.Log

class EventLogger private constructor() {
    val client = Client()

    class Client {
        fun logEvent(name: String, origin: String?, params: Bundle?, fromUser: Boolean, timeMillis: Long) {
            Log.d("EventLogger", "logEvent $name $params")
        }
    }

    companion object {
        private val instance = EventLogger()

        @JvmStatic
        fun getInstance(context: Context): EventLogger = instance
    }
}
