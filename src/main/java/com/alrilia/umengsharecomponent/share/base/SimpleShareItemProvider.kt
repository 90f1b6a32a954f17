/*
 * Share item base that adds a protected ShareDialogEntity and leaves click handling and item type
 * to subclasses.
 */
package com.alrilia.umengsharecomponent.share.base

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import com.teltavia.basecomponet.entity.ShareDialogEntity

abstract class SimpleShareItemProvider(
    protected val shareData: ShareDialogEntity,
    @DrawableRes icon: Int,
    @StringRes name: Int,
) : AbstractShareItemProvider(icon, name)
