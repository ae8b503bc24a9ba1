package app.model

/**
 * A generic class that holds a value with its loading status.
 */
data class Resource<out T>(val status: ResultStatus, val data: T?, val message: String?) {

    /**
     * success carries no message; loading carries neither data nor message.
     */
    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(ResultStatus.SUCCESS, data, null)
        }

        fun <T> loading(): Resource<T> {
            return Resource(ResultStatus.LOADING, null, null)
        }
    }
}
