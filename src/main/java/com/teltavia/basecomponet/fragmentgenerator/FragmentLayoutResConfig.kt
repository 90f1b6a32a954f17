/*
 * Shared mutable maps from string keys to layout resource ids, with no synchronisation of their
 * own.
 */
package com.teltavia.basecomponet.fragmentgenerator

object FragmentLayoutResConfig {
    val layoutMap = mutableMapOf<String, Int>()
    val providerLayoutMap = mutableMapOf<String, Int>()
}
