/*
 * Gson type token for parsing a JSON array of column records into a list.
 */
package com.teltavia.basecomponet.fragmentgenerator

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.entity.ColumnsInfo

class ColumnsListType : TypeToken<ArrayList<ColumnsInfo>>() {
}
