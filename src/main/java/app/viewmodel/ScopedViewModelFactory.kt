/*
 * Lifecycle ViewModel factory that builds each instance by resolving the held BeanDefinition's
 * factory, class and qualifier through the held Scope.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fa.BeanDefinition
import ra.Scope

class ScopedViewModelFactory<T : ViewModel>(val scope: Scope, val definition: BeanDefinition<T>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.resolve(definition.factory, definition.clazz, definition.qualifier) as T
}
