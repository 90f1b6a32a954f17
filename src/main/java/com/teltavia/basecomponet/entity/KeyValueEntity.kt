package com.teltavia.basecomponet.entity

/**
 * As a data class, equality and hashCode compare both key and value.
 */
data class KeyValueEntity(var key: String = "", var value: String? = "") : BaseEntity()
