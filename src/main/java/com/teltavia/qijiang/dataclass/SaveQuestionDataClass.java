package com.teltavia.qijiang.dataclass;

/**
 * jbUpload/saveQuestion.html 的返回：问题上报的结果（code 和 message）
 */
public class SaveQuestionDataClass extends DataClass {
}
