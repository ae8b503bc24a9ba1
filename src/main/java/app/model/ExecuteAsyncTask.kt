/*
 * Runs onPreExecute in the caller's context, then background on the IO dispatcher, then onResult
 * with its value back in the caller's context. If background throws, the exception propagates and
 * onResult is skipped.
 */
package app.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun executeAsyncTask(
    onPreExecute: () -> Unit,
    onResult: (Any?) -> Unit,
    background: () -> Any?
) = coroutineScope {
    onPreExecute()

    val result = withContext(Dispatchers.IO) {
        background()
    }

    onResult(result)
}
