/*
 * Reply listing DataList entries, each one a title with its own list of strings.
 */
package com.dorrivik.hydriver.bean;

import java.io.Serializable;
import java.util.List;

public class QuxiaoBean extends BaseBean implements Serializable {

    public List<DataList> dataList;

    public class DataList {

        public String title;
        public List<String> subs;
    }

}
