package app.outcomes

import com.onesignal.OutcomeClient

/**
 * Base outcome service which holds client object
 */
abstract class BaseOutcomeService(protected val client: OutcomeClient) : OutcomeService
