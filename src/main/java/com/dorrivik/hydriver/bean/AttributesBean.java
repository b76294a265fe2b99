/*
 * Plain data holder with only public String fields; SpecsBean keeps a list of these as its
 * attributes.
 */
package com.dorrivik.hydriver.bean;

public class AttributesBean {

    public String name;
    public String image;
    public String sort;
    public String createDate;
    public String createBy;
    public String updateDate;
    public String updateBy;
    public String remarks;
    public String shop;
    public String beginCreateDate;
    public String endCreateDate;
    public String id;

}
