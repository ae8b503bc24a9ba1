/*
 * Saves the haptic switch's state under is_haptic_enable in the fragment's preferences each time
 * it toggles.
 */
package app.fragment

import android.widget.CompoundButton
import androidx.core.content.edit
import app.binding.FragmentSettingBinding

class HapticToggleListener(private val binding: FragmentSettingBinding, private val fragment: SettingFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Reads the switch through the binding, not the isChecked argument, and writes true or
        // false to match. The androidx edit extension applies the change asynchronously.
        if (binding.switchHaptic.isChecked) {
            fragment.preferenceClass.preferences.edit { putBoolean("is_haptic_enable", true) }
        } else {
            fragment.preferenceClass.preferences.edit { putBoolean("is_haptic_enable", false) }
        }
    }
}
