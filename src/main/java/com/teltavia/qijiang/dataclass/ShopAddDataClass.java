package com.teltavia.qijiang.dataclass;

/**
 * 发布商家、上报问题等提交接口的返回：只有 code 和 message
 */
public class ShopAddDataClass extends DataClass {
}
