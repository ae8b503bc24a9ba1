package app.fragment

import android.widget.CompoundButton
import app.binding.FragmentSettingBinding

class GridlinesToggleListener(private val binding: FragmentSettingBinding, val settingFragment: SettingFragment) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * Writes the switch state read from binding.switchGridlines; apply() updates memory now and
     * saves to disk in the background.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        settingFragment.apply {
            if (binding.switchGridlines.isChecked) {
                preferenceClass.preferences.edit().putBoolean("is_canvas_gridlines_enable", true).apply()
            } else {
                preferenceClass.preferences.edit().putBoolean("is_canvas_gridlines_enable", false).apply()
            }
        }
    }
}
