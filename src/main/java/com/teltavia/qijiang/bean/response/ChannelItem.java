/*
 * Serializable channel entry pairing a name with a selected value; the fixed serialVersionUID
 * keeps serialized forms compatible when the class changes.
 */
package com.teltavia.qijiang.bean.response;

import java.io.Serializable;

public class ChannelItem implements Serializable{
    private static final long serialVersionUID = -6465237897027410019L;
    public String name;
    public Integer selected;

    public ChannelItem() {
    }

    /**
     * The int argument is boxed into the Integer field, so this constructor always sets selected,
     * while the no-argument one leaves it null; unboxing getSelected() then throws
     * NullPointerException.
     */
    public ChannelItem( String name, int selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public Integer getSelected() {
        return selected;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

}
