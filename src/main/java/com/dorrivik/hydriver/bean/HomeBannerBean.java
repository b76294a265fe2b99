/*
 * Reply holding the inherited code and msg plus a list of strings.
 */
package com.dorrivik.hydriver.bean;

import java.util.List;

public class HomeBannerBean extends BaseBean {


    public List<String> dataList;



}
