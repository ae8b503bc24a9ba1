package app.di

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of instances - to keep tracks of all instances
 *
 * @param koin - Koin application
 */
class InstanceRegistry(private val koin: KoinContext) {

    val instances = ConcurrentHashMap<Any, Any>()
    /**
     * A plain HashSet, unlike the concurrent instances map. It is not safe for concurrent
     * modification.
     */
    private val eagerInstances = HashSet<SingleInstanceFactory<*>>()

    /**
     * Create eager instances
     */
    fun createEagerInstances() {
        if (eagerInstances.isNotEmpty()) {
            if (koin.logger.isAt(Level.DEBUG))
                koin.logger.debug("Creating eager instances ...")

            // Eager instances are created in the root scope with no parameters.
            val ctx = InstanceContext(koin, koin.scopeRegistry.rootScope, null)
            eagerInstances.forEach { factory ->
                factory.create(ctx)
            }
        }
        // Cleared after the pass, so a second call creates nothing again.
        eagerInstances.clear()
    }
}
