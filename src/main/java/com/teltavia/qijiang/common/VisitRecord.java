package com.teltavia.qijiang.common;

import android.app.Activity;
import android.text.TextUtils;

import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.util.BaseTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records a visit to a detail: called when the detail opens (outDate null: nothing to send yet) and
 * when it closes, which logs the item with the times of entering and leaving.
 */
public class VisitRecord {

    public static void visitIntoDetailRecord(Activity activity, NewListItemDataClass.NewListInfo info, Date intoDate, Date outDate) {
        if (info == null || intoDate == null || outDate == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String sourceId = !TextUtils.isEmpty(info.informationId) ? info.informationId : info.id;
        BaseTools.getInstance().userVisitColumnLog(activity, sourceId, info.sourceType, format.format(intoDate), format.format(outDate));
    }
}
