/*
 * Pairs mutable direct and indirect source bodies and prints both in toString.
 */
package outcomes

class OutcomeSource constructor(var directBody: OutcomeSourceBody, var indirectBody: OutcomeSourceBody) {
    override fun toString(): String {
        return "OSOutcomeSource{directBody=$directBody, indirectBody=$indirectBody}"
    }
}
