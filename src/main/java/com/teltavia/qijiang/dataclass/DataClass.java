/*
 * Base for server response models: it holds code and message and fills a subclass instance from
 * JSON. getDataClassFromStr parses into a fresh object of the runtime class using a Gson that
 * reads only @Expose fields. copy then moves code, msg and that class's own declared fields onto
 * this object. An empty or null string leaves the object untouched, and malformed JSON is only
 * printed.
 */
package com.teltavia.qijiang.dataclass;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

public abstract class DataClass {

    @SerializedName("message")
    @Expose
    public String msg;

    @SerializedName("code")
    @Expose
    public String code;

    /**
     * 从JSON字符串解析出对应dataClass类型，并拷贝到当前对象
     *
     * @param jsonStr
     */
    public void getDataClassFromStr(String jsonStr) {
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation().create();
                copy(gson.fromJson(jsonStr, this.getClass()));
            }
        } catch (JsonSyntaxException e) {
            // JSON格式错误时解析失败
            e.printStackTrace();
        }
    }

    /**
     * 复制 拷贝
     * @param data
     * @return
     */
    public boolean copy(DataClass data) {
        if (data == null) {
            return false;
        } else {
            this.code = data.code;
            this.msg = data.msg;
            // getDeclaredFields lists only the runtime class's own fields, which is why code and
            // msg, declared here, are copied by hand above.
            Field[] fs = data.getClass().getDeclaredFields();
            for (Field field : fs) {
                field.setAccessible(true);
                try {
                    // A failure on one field is printed, and the loop goes on with the remaining
                    // fields.
                    field.set(this, field.get(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 解析成为列表形式   解析字典类型的数据------获取动态值
     *
     * @param jsonStr
     */
    public void getDataKeyAndValueFromStr(String jsonStr) {
    }


}
