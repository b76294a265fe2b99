/*
 * Plain data record with String values and a specs list; numbers such as price are kept as text.
 */
package com.dorrivik.hydriver.bean;

import java.util.List;

public class SkusBean {

    public String id;
    public String image;
    public String teamPrice;
    public String specNames;
    public String price;
    public String inventory;
    public List<String> specs;

}
