/*
 * Shared constants for the video module: a preference key, an event-bus tag, and a mutable dialog
 * type held for the whole process.
 */
package com.teltavia.videocomponet

class VideoComponentConfigs {

    companion object {

        const val HAS_SHOW_WIFI_DIALOG_SP_KEY = "has_show_wifi_dialog"

        const val EVENT_BUS_REFRESH_CARD_LIST_DATA = "refreshCardListData"

        var videoWifiDialogType: Int = 0
    }

}
