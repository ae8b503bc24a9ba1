/*
 * Base activity that passes the incoming context to the superclass unchanged.
 */
package app.listeners

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }
}
