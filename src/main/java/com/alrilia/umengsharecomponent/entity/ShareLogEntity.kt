/*
 * Holds a share result: a success flag and a nullable point value.
 */
package com.alrilia.umengsharecomponent.entity

data class ShareLogEntity(var isSuccess: Boolean, var point: String?)
