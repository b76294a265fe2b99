/*
 * Holds one province with its cities and each city's area names. The picker shows a province by
 * its name through getPickerViewText, and callers walk getCityList and then getArea for the lower
 * two levels.
 */
package com.dorrivik.hydriver.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区 (assets province1.json): a province with its cities and their areas.
 */
public class CityJsonBean implements IPickerViewData {

    private String name;
    private List<City> city;

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
