/*
 * Receives the outcome name, channel number, type and response.
 */
package outcomes

import com.onesignal.x3_2

interface OutcomeCallback {
    fun onResult(name: String, channel: kotlin.Int, type: OutcomeType, response: x3_2)
}
