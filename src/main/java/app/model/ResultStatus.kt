/*
 * The states a Resource reports; LOADING comes last and has ordinal 2.
 */
package app.model

/**
 * The order is read by ordinal (SplashResultHandler): 0 success, 1 error.
 */
enum class ResultStatus {
    SUCCESS,
    ERROR,
    LOADING
}
