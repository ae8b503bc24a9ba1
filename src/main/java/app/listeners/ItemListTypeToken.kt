/*
 * Gson type token that carries the AppResponse type for deserialisation.
 */
package app.listeners

import app.model.AppResponse
import com.google.gson.reflect.TypeToken

class ItemListTypeToken : TypeToken<AppResponse>()
