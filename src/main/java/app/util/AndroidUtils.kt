/*
 * Small Android helpers: one checks whether any broadcast receiver matches an intent, and the
 * other capitalizes each run of letters in a string.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.util.Locale
import java.util.regex.Pattern

object AndroidUtils {
    fun hasReceiver(context: Context, intent: Intent): Boolean {
        val pm: PackageManager = context.getPackageManager()
        val receivers = pm.queryBroadcastReceivers(intent, 0)
        return receivers != null && receivers.size > 0
    }

     fun capitalizeWords(input: String?): String {
        // Because the pattern is case-insensitive, it matches each run of ASCII letters of either
        // case. Each run becomes upper first letter and lower rest in the default locale, and
        // other characters are kept, so "hELLO-world2x" gives "Hello-World2X".
        val pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
        val capBuffer = StringBuffer()
        val capMatcher = pattern.matcher(input)
        while (capMatcher.find()) {
            capMatcher.appendReplacement(
                capBuffer,
                capMatcher.group(1).uppercase(Locale.getDefault()) + capMatcher.group(2)
                    .lowercase(Locale.getDefault())
            )
        }
        return capMatcher.appendTail(capBuffer).toString()
    }


}
