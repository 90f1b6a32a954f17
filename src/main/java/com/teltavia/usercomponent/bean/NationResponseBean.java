/*
 * Public fields only; ChoiceNationActivity shows each Nation's name and returns its code alongside
 * it.
 */
package com.teltavia.usercomponent.bean;

import java.util.List;

/**
 * The nations list (basic/getBasicDataByType.html): each a code and a name.
 */
public class NationResponseBean {
    public List<Nation> dataList;

    public static class Nation {
        public String code;
        public String name;
    }
}
