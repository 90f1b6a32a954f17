/*
 * Carries one mutable url string as a data class, with no checks.
 */
package com.teltavia.x5webviewcomponent.entity

data class OpenSystemWebEntity(var url: String)
