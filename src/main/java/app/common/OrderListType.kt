/*
 * Captures the generic type ArrayList<TemplateInfo> so Gson can deserialize such lists.
 */
package app.common

import app.model.TemplateInfo
import com.google.gson.reflect.TypeToken

class OrderListType : TypeToken<ArrayList<TemplateInfo>>()
