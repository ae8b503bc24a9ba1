package font.viewmodel

import androidx.lifecycle.ViewModel
import app.templates.TemplatesRepository

/**
 * The repository is public so fetchFont can reach the API service through it.
 */
class FontViewModel(val mainRepository: TemplatesRepository) : ViewModel()
