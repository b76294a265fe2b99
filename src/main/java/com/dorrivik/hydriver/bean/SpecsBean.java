/*
 * Named group with an id and a list of AttributesBean entries.
 */
package com.dorrivik.hydriver.bean;

import java.util.List;

public class SpecsBean {

    public String id;
    public String name;
    public List<AttributesBean> attributes;

}
