/*
 * Pairs a subject's top-list data with the SlideView used to show it, both read and replaced
 * through getters and setters.
 */
package com.teltavia.qijiang.find.vo;

import com.teltavia.qijiang.find.view.SlideView;
import com.teltavia.qijiang.conversation.vo.SubjectTopListVo;

public class MainSubjectVo {
    /**
     * 主题信息
     */
    private SubjectTopListVo subjectTopListVo;

    public SubjectTopListVo getSubjectTopListVo() {
        return subjectTopListVo;
    }

    public void setSubjectTopListVo(SubjectTopListVo subjectTopListVo) {
        this.subjectTopListVo = subjectTopListVo;
    }

    /**
     * The field is public and also has accessors, so callers can read or replace it either way.
     */
    public SlideView slideView;

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
