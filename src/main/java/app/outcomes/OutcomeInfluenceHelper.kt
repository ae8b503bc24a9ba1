/*
 * Static helpers turn influence ID JSON into outcome channel lists and outcome source bodies,
 * picking the direct or indirect body by InfluenceType. addInfluences parses a JSON array into
 * OutcomeChannel entries. setInfluenceIds fills notification IDs and attaches the body to an
 * existing source. buildInfluences fills in-app message IDs and creates a new source. An instance
 * itself only keeps a logger, a database helper and a preferences object.
 */
package app.outcomes

import com.onesignal.DbHelper
import com.onesignal.DefaultDbHelper
import com.onesignal.DefaultLogger
import com.onesignal.Logger
import influence.InfluenceType
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import outcomes.OutcomeChannel
import outcomes.OutcomeSource
import outcomes.OutcomeSourceBody

class OutcomeInfluenceHelper constructor(
    logger: DefaultLogger,
    dbHelper: DefaultDbHelper,
    private val preferences: DefaultLogger
)
{
    private val logger: Logger = logger
    private val dbHelper: DbHelper = dbHelper

    companion object {
        /**
         * Adds [OutcomeChannel] to provided [list]
         */
        fun addInfluences(list: ArrayList<OutcomeChannel>, array: JSONArray?, channel: Int) {
            // A null array adds nothing and leaves the list unchanged.
            if(array != null) {
                val length = array.length()
                for (i in 0 until length) {
                    // An element that getString rejects is printed and skipped, so the remaining
                    // IDs are still added to the list.
                    try {
                        val influenceId = array.getString(i)
                        list.add(OutcomeChannel(influenceId, channel))
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        /**
         * Sets influence IDs to [directBody] or [indirectBody] depends on [influenceType]
         */
        fun setInfluenceIds(influenceType: InfluenceType, directBody: OutcomeSourceBody, indirectBody: OutcomeSourceBody, channelIds: String, source: OutcomeSource?) {
            // Influence types other than DIRECT and INDIRECT leave both bodies and the source
            // untouched.
            when (influenceType) {
                InfluenceType.DIRECT -> {
                    // channelIds must be a JSON array string such as ["a","b"]; otherwise the
                    // JSONArray constructor throws JSONException, which nothing here catches.
                    directBody.notificationIds = JSONArray(channelIds)
                    // With a null source the body is still filled in, just not attached.
                    if (source != null) {
                        source.directBody = directBody
                    }
                }
                InfluenceType.INDIRECT -> {
                    indirectBody.notificationIds = JSONArray(channelIds)
                    if (source != null) {
                        source.indirectBody = indirectBody
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Builds [OutcomeSource] based on provided [influenceType]
         */
        fun buildInfluences(influenceType: InfluenceType, directBody: OutcomeSourceBody, indirectBody: OutcomeSourceBody, channelIds: String): OutcomeSource? {
            // Stays null for any influence type other than DIRECT or INDIRECT, so callers must
            // handle a null result.
            var source : OutcomeSource? = null
            when (influenceType) {
                InfluenceType.DIRECT -> {
                    directBody.inAppMessagesIds = JSONArray(channelIds)
                    // A direct source carries only the direct body with the indirect slot null,
                    // and the INDIRECT branch does the reverse.
                    source = OutcomeSource(directBody, null)
                }
                InfluenceType.INDIRECT -> {
                    indirectBody.inAppMessagesIds = JSONArray(channelIds)
                    source = OutcomeSource(null, indirectBody)
                }
                else -> {
                }
            }
            return source
        }
    }
}
