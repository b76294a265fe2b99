/*
 * Nestable region node: children holds sub-regions of the same type, so a tree of any depth can be
 * built.
 */
package com.dorrivik.hydriver.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityBean implements Serializable {

    public String code;
    public String name;
    public String sex;
    public boolean isselect;
    public List<CityBean> children;
    public ArrayList<String> lists;//区县的显示

}
