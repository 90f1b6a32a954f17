/*
 * Subclassing TypeToken keeps the generic List<ViewImageContentEntity> type at runtime, which Gson
 * needs to deserialize such lists.
 */
package com.teltavia.x5webviewcomponent

import com.google.gson.reflect.TypeToken
import com.teltavia.x5webviewcomponent.entity.ViewImageContentEntity

class ViewImageContentListType : TypeToken<List<ViewImageContentEntity>>()
