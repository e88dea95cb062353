/*
 * A province of the address picker, read from the asset pro.json: its name (shown by the picker)
 * and its cities, each with its list of districts.
 */
package com.mellazo.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ReceiverBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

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
