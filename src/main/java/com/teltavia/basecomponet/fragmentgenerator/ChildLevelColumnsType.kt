/*
 * Gson type token that keeps the generic element type of a column list for parsing.
 */
package com.teltavia.basecomponet.fragmentgenerator

import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.entity.ColumnsInfo

class ChildLevelColumnsType : TypeToken<ArrayList<ColumnsInfo>>() {
}
