/*
 * Generic holder that wraps a single value of type T, with a getter and setter.
 */
package com.teltavia.qijiang.disclose.bean;

public  class DataBean<T> {

    private T DataList;

    public T getDataList() {
        return DataList;
    }

    public void setDataList(T DataList) {
        this.DataList = DataList;
    }

}
