/*
 * Creates a root Scope for the given Koin context on construction and adds that scope's qualifier
 * to a set of registered qualifiers.
 */
package app.di2

import app.qualifier.Qualifier
import app.qualifier.RootQualifier
import di.KoinContext
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import scope.Scope

internal class ScopeRegistry(_koin:KoinContext) {
    private val scopes = HashSet<Qualifier>()
    private val rootScope: Scope = Scope(rootQualifier,_koin)

    companion object {
        // One instance shared by every registry and used as the root scope's qualifier.
        private val rootQualifier = RootQualifier()
    }

    init {
        // register the root scope
        val _scopeDefinitions = ConcurrentHashMap<Any, Scope>()
        scopes.add(rootScope.qualifier)

        _scopeDefinitions[rootScope.id] = rootScope
    }
}
