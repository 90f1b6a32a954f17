package com.teltavia.videocomponet.globalradio

import com.teltavia.basecomponet.entity.NewsEntity

/**
 * An item of the global radio list: a news entry with its audio url.
 */
typealias XHLRadioEntity = NewsEntity
