/*
 * Callback that hands the chosen address entry to whatever handles its edit action.
 */
package com.teltavia.qijiang.mall.inf;

import com.teltavia.qijiang.mall.vo.AddrInfo;

public interface AddrListEditClick {

    void addrListEditClick(AddrInfo info);
}
