/*
 * invoke yields the X5Fragment's mNewsEntity, or null when none is set. set assigns a non-null
 * NewsEntity to that field.
 */
package com.teltavia.x5webviewcomponent.fragment

import com.teltavia.basecomponet.entity.NewsEntity

private class OnWriteCommentClickProperty(private val fragment: X5Fragment) : Function0<NewsEntity?> {

    override fun invoke(): NewsEntity? = fragment.mNewsEntity

    fun set(value: NewsEntity) {
        fragment.mNewsEntity = value
    }
}
