/*
 * Gives package code a bound reference to the view's governmentAffairsAdapter property.
 */
package com.teltavia.qijiang.view.home3

internal val HomeThingsAroundView.governmentAffairsAdapterProperty
    get() = ::governmentAffairsAdapter
