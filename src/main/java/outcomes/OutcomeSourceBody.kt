package outcomes

import org.json.JSONArray

// The constructor argument is not used; both id lists always start empty.
class OutcomeSourceBody(@Suppress("UNUSED_PARAMETER") defaults: kotlin.Int) {
    /**
     * Each instance creates its own arrays, so two bodies never share an id list.
     */
    var notificationIds: JSONArray = JSONArray()
    var inAppMessagesIds: JSONArray = JSONArray()
    override fun toString(): String {
        return "OSOutcomeSourceBody{" +
                "notificationIds=" + notificationIds +
                ", inAppMessagesIds=" + inAppMessagesIds +
                '}'
    }
}
