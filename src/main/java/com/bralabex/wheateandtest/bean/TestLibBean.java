/*
 * Holds one TestLibData object from a server reply, not a list, bundling slide images, a forecast
 * block and a list of know entries.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我要出题瓢数据
 */
public class TestLibBean extends BaseBean implements Serializable {
    
    /**
     * A single object, so a reply whose data is a JSON array fails to parse into this type,
     * because Gson expects an object here.
     */
    private TestLibData data;
    
    public TestLibData getData() {
        return data;
    }
    
    public void setData(TestLibData data) {
        this.data = data;
    }
    
    public class TestLibData implements Serializable {
        
        /**
         * The accessors call this exam_image, but the JSON key Gson reads under default naming is
         * the field name, slide_data.
         */
        private List<ExamImage> slide_data; //图片
        private ForecastData forecast_data; //预测题
        private List<KnowData> knows_data;
        
        public List<ExamImage> getExam_image() {
            return slide_data;
        }
        
        public void setExam_image(List<ExamImage> exam_image) {
            this.slide_data = exam_image;
        }
        
        public ForecastData getForecast_data() {
            return forecast_data;
        }
        
        public void setForecast_data(ForecastData forecast_data) {
            this.forecast_data = forecast_data;
        }
        
        public List<KnowData> getKnows_data() {
            return knows_data;
        }
        
        public void setKnows_data(List<KnowData> knows_data) {
            this.knows_data = knows_data;
        }
    }
}
