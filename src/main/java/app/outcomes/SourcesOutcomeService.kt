/*
 * Works like the measure service but posts to outcomes/measure_sources; the factory chooses it
 * when the stored PREFS_OS_OUTCOMES_V2 flag is true, and ResponseHandler forwards the reply to
 * resultCallback.
 */
package app.outcomes

import com.onesignal.ApiClient
import com.onesignal.OutcomeClient
import com.onesignal.RequestSender
import com.onesignal.ResponseHandler
import com.onesignal.ResultCallback
import org.json.JSONObject

/**
 * Operating service which sends sources outcome requests through [client]
 */
class SourcesOutcomeService(client: OutcomeClient) : BaseOutcomeService(client) {
    override fun sendOutcome(outcomeRequest: JSONObject, resultCallback: ResultCallback) {
        (client as ApiClient).javaClass
        RequestSender.post(
            "outcomes/measure_sources",
            outcomeRequest,
            ResponseHandler(resultCallback)
        )
    }
}
