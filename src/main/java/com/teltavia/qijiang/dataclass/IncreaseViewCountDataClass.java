/*
 * Only the inherited code and message are parsed for this response.
 */
package com.teltavia.qijiang.dataclass;

public class IncreaseViewCountDataClass extends DataClass {
}
