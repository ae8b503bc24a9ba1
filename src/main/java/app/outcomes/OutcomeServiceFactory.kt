/*
 * Builds one OutcomeInfluenceHelper up front. Each createService call pairs that helper with a new
 * repository and service, chosen by a stored boolean preference.
 */
package app.outcomes

import com.onesignal.ApiClient
import com.onesignal.DefaultDbHelper
import com.onesignal.DefaultLogger
import com.onesignal.Logger
import com.onesignal.OneSignalPrefs
import com.onesignal.OutcomeClient

class OutcomeServiceFactory constructor(
    logger: DefaultLogger,
    apiClient: ApiClient,
    dbHelper: DefaultDbHelper?,
    preferences: DefaultLogger?
)
{
    private val logger: Logger = logger
    private val client: OutcomeClient = apiClient
    /**
     * Both dbHelper and preferences must be non-null; if either is null, this initializer throws
     * NullPointerException during construction.
     */
    private val outcomeCache: OutcomeInfluenceHelper = OutcomeInfluenceHelper(logger, dbHelper!!, preferences!!)

    /**
     * Creates the outcome repository for the enabled outcomes mode
     */
    fun createService(): BaseOutcomeRepository {
        // A missing flag reads as false, so the measure pair is the default.
        if (OneSignalPrefs.getBool(OneSignalPrefs.sharedPrefs, "PREFS_OS_OUTCOMES_V2", false))
            return SourcesOutcomeRepository(logger, outcomeCache, SourcesOutcomeService(client))
        return MeasureOutcomeRepository(logger, outcomeCache, OutcomeMeasureService(client))
    }
}
