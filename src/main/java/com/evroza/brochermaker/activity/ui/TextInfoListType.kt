package com.evroza.brochermaker.activity.ui

import com.google.gson.reflect.TypeToken
import app.model.TextStyle

/**
 * Keeps the generic List<TextStyle> type at runtime so Gson can deserialize into it.
 */
internal class TextInfoListType : TypeToken<List<TextStyle>>()
