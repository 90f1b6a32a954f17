/*
 * Deprecated contract that takes a file URI and returns its outcome through a raw CommonInterface
 * callback.
 */
package com.teltavia.basecomponet.service.iddistinguishcomponent;

import com.teltavia.basecomponet.interfacer.CommonInterface;

//身份证扫描识别服务接口
@Deprecated
public interface IdDistinguishService {

    void doDistinguish(String fileUri, CommonInterface commonInterface);

}
