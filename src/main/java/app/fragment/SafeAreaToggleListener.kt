/*
 * Saves the safe-area switch's state under is_safe_area_enable in the fragment's preferences each
 * time it toggles.
 */
package app.fragment

import android.widget.CompoundButton
import androidx.core.content.edit
import app.binding.FragmentSettingBinding

class SafeAreaToggleListener(private val binding: FragmentSettingBinding, private val fragment: SettingFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The switch is read through the binding, not from isChecked; the androidx edit extension
        // applies the write asynchronously.
        if (binding.switchSafeArea.isChecked) {
            fragment.preferenceClass.preferences.edit { putBoolean("is_safe_area_enable", true) }
        } else {
            fragment.preferenceClass.preferences.edit { putBoolean("is_safe_area_enable", false) }
        }
    }
}
