/*
 * Holds a load status code with an optional message, and equals and hashCode compare both. The
 * shared SUCCESS and LOADING values use codes 2 and 1, and ErrorStateFactory builds code 3 states
 * carrying an error message.
 */
package app.photos.search

import android.support.v4.media.session.h_2
import app.status.ResultStatus

class NetworkState {
    val status: Int
    val msg: String?

    companion object {

        val SUCCESS = NetworkState(2, null as String?)
        val LOADING =NetworkState(1, null  as String?)
    }


    object ErrorStateFactory {

        /**
         * Each call builds a new state, so two errors are told apart only by their message.
         */
        fun error(str: String?): NetworkState {
            return NetworkState(3, str)
        }
    }

    constructor(i: Int, str: String?) {
        this.status = i
        this.msg = str
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("NetworkState(status=")
        stringBuilder.append(h_2.o(this.status))
        stringBuilder.append(", msg=")
        stringBuilder.append(this.msg)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is NetworkState) {
            return false
        }
        val networkState = obj as NetworkState?
        if (this.status != networkState!!.status) {
            return false
        }
        // Two states with null messages and the same code are equal.
        return if (msg==networkState.msg) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return (ResultStatus.hashOf(this.status) * 31) + msg.hashCode()
    }
}
