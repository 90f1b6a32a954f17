/*
 * Serializable holder of one show or hide flag for the comment bar; the class offers only a getter
 * for it.
 */
package com.teltavia.basecomponet.customview.commentbottom;

import java.io.Serializable;

/**
 * 底部评论栏配置，由CommentBottomView.setBottomBarConfig应用
 */
public class BottomBarConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 底部是否显示，"0"隐藏，"1"显示，为null时不修改
     */
    private String isShowBottom;

    public String getIsShowBottom() {
        return isShowBottom;
    }
}
