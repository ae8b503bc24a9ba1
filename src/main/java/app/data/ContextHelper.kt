/*
 * Carries a Context to DataSourceWrapper, which uses it to create its Volley request queue.
 */
package app.data

import android.content.Context

class ContextHelper(val context: Context)
