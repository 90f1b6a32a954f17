/*
 * Gson type token for reading a JSON array as NewListInfo items.
 */
package com.teltavia.qijiang.view.home3

import com.google.gson.reflect.TypeToken
import com.teltavia.qijiang.dataclass.NewListItemDataClass

class ThingsAroundListTypeToken : TypeToken<List<NewListItemDataClass.NewListInfo>>() {
}
