/*
 * Holds only a nullable column id, which is empty by default.
 */
package com.teltavia.privacypolicydialog.entity

class StandardNewsColumnEntity(
    var columnId: String? = ""
) {
}
