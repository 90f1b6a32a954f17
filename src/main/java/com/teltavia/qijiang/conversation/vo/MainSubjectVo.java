/*
 * Pairs a SubjectTopListVo with a SlideView as one value object; each getter returns its field and
 * each setter stores whatever it is given, null included.
 */
package com.teltavia.qijiang.conversation.vo;

import com.teltavia.qijiang.find.view.SlideView;

public class MainSubjectVo{

    private SubjectTopListVo subjectTopListVo;
    /**
     * Public, so it can also be read or replaced directly without the setter.
     */
    public SlideView slideView;

    public SubjectTopListVo getSubjectTopListVo() {
        return subjectTopListVo;
    }

    public void setSubjectTopListVo(SubjectTopListVo subjectTopListVo) {
        this.subjectTopListVo = subjectTopListVo;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
