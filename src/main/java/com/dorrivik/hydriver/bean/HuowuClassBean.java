/*
 * Same shape as HomeBannerBean: the inherited code and msg plus a String list.
 */
package com.dorrivik.hydriver.bean;

import java.util.List;

public class HuowuClassBean extends BaseBean {


    public List<String> dataList;


}
