/*
 * Holds an outcome name paired with its integer channel.
 */
package outcomes

class OutcomeChannel(val name: String, val channel: kotlin.Int)
