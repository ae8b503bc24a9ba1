/*
 * Writes the snapping switch's state to the is_canvas_snapping_enable preference each time the
 * switch changes.
 */
package app.fragment

import android.widget.CompoundButton
import app.binding.FragmentSettingBinding

class SnappingToggleListener(
    private val binding: FragmentSettingBinding,
    private val fragment: SettingFragment
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        // Reads the switch state, not the checked argument.
        if (binding!!.switchSnapping.isChecked) {
            // apply() saves the value in memory at once and writes it to disk in the background.
            fragment.preferenceClass.preferences.edit()
                .putBoolean("is_canvas_snapping_enable", true).apply()
            // The switch is already checked here, so this call changes no state and does not fire
            // the listener again.
            binding!!.switchSnapping.isChecked = true
        } else {
            fragment.preferenceClass.preferences.edit()
                .putBoolean("is_canvas_snapping_enable", false).apply()

        }
    }


}
