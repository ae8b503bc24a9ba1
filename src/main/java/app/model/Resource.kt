package app.model

/**
 * A generic class that holds a value with its loading status.
 */
data class Resource<out T>(val status: ResultStatus, val data: T?, val message: String?) {

    /**
     * success and loading carry no message; loading and error may carry data.
     */
    companion object FACTORY {
        fun <T> success(data: T): Resource<T> {
            return Resource(ResultStatus.SUCCESS, data, null)
        }

        fun <T> error(message: String, data: T? = null): Resource<T> {
            return Resource(ResultStatus.ERROR, data, message)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(ResultStatus.LOADING, data, null)
        }
    }
}
