/*
 * A Serializable base type that the entity classes extend.
 */
package com.teltavia.basecomponet.entity

import java.io.Serializable

open class BaseEntity : Serializable
