/*
 * One entry in a voice-assistant list. type chooses how the entry is shown, and content, listInfos
 * or wzListItems carry the payload for the matching type. Nothing ties the payload to the type:
 * setters accept any combination, and any field not set stays null. The three constructors set
 * progressively more, so callers fill the lists afterwards through setters.
 */
package com.teltavia.qijiang.bean.response;

import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.governance.model.Back_WzList;

import java.util.List;

public class VoiceAssistantInfo {

    private int type; //0 普通文本框 ,1 资讯列表 ，2 问政列表 3 广播列表 4 语音输入列表 5...
    private String content; //文本框的内容
    private List<NewListItemDataClass.NewListInfo> listInfos; //资讯数据
    private List<Back_WzList.WzListItem> wzListItems; //问政数据

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<NewListItemDataClass.NewListInfo> getListInfos() {
        return listInfos;
    }

    public void setListInfos(List<NewListItemDataClass.NewListInfo> listInfos) {
        this.listInfos = listInfos;
    }

    public List<Back_WzList.WzListItem> getWzListItems() {
        return wzListItems;
    }

    public void setWzListItems(List<Back_WzList.WzListItem> wzListItems) {
        this.wzListItems = wzListItems;
    }

    public VoiceAssistantInfo() {

    }

    /**
     * Sets only type, so content and both lists stay null until a setter fills them; this fits
     * list entries whose data is added afterwards.
     */
    public VoiceAssistantInfo(int type) {
        this.type = type;
    }

    /**
     * Suited to text entries: it sets type and content, while listInfos and wzListItems stay null.
     */
    public VoiceAssistantInfo(int type, String content) {
        this.type = type;
        this.content = content;
    }


}
