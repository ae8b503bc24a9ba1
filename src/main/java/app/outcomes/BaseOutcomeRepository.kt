/*
 * Subclasses get these shared objects through protected fields and implement the OutcomeCallback
 * members themselves.
 */
package app.outcomes

import com.onesignal.Logger
import outcomes.OutcomeCallback

/**
 * Base outcome repository which holds [Logger], [OutcomeInfluenceHelper] & [OutcomeService] objects
 */
abstract class BaseOutcomeRepository internal constructor(protected val logger: Logger, outcomeEventsCache: OutcomeInfluenceHelper, service: BaseOutcomeService) : OutcomeCallback {
    protected val outcomeCache: OutcomeInfluenceHelper = outcomeEventsCache
    /**
     * Typed as the OutcomeService interface, so repositories call sendOutcome without depending on
     * the concrete service.
     */
    protected val service: OutcomeService = service
}
