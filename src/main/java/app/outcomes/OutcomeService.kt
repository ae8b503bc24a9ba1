package app.outcomes

import com.onesignal.ResultCallback
import org.json.JSONObject

/**
 * Outcome service which presents contract to send cache outcome requests
 */
interface OutcomeService {
    /**
     * Implementations pick the endpoint; the result is reported through resultCallback.
     */
    fun sendOutcome(outcomeRequest: JSONObject, resultCallback: ResultCallback)
}
