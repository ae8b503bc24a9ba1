/*
 * Bundles the two server interfaces so callers reach both through one object.
 */
package app.data

class ApiHelper(val api: LocalDataSource, val apiService: RemoteDataSource)
