/*
 * Answer of index_data: the course home page (banner slides, the user's assessment, entry icons and
 * the knowledge-point tree with the user's progress in each node).
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.ExamImage;

import java.io.Serializable;
import java.util.List;

public class NewHomeBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<BannerBean> banner;
        private AssessmentBean assessment;
        private List<ExamImage> slide_data;
        private List<KnowDataBean> know_data;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public AssessmentBean getAssessment() {
            return assessment;
        }

        public List<ExamImage> getSlide_data() {
            return slide_data;
        }

        public List<KnowDataBean> getKnow_data() {
            return know_data;
        }

        /** A slide; a tap opens the course (course_type, course_id), public class (openUrl) or page (slide_url). */
        public static class BannerBean implements Serializable {

            private String slide_pic;
            private String slide_url;
            private String openUrl;
            private int course_type;
            private int course_id;

            public String getSlide_pic() {
                return slide_pic;
            }

            public String getSlide_url() {
                return slide_url;
            }

            public String getOpenUrl() {
                return openUrl;
            }

            public int getCourse_type() {
                return course_type;
            }

            public int getCourse_id() {
                return course_id;
            }
        }

        public static class AssessmentBean implements Serializable {

            private String exam_date;
            private String avg_point;
            private String answer_sum;
            private String right_rate;

            public String getExam_date() {
                return exam_date;
            }

            public String getAvg_point() {
                return avg_point;
            }

            public String getAnswer_sum() {
                return answer_sum;
            }

            public String getRight_rate() {
                return right_rate;
            }
        }

        /** A knowledge-point node: name, id, "done/total" schedule, proficiency in percent, sub-nodes. */
        public static class ChildrenBean implements Serializable {

            private String name;
            private String kid;
            private String schedule;
            private String proficiency;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public String getKid() {
                return kid;
            }

            public String getSchedule() {
                return schedule;
            }

            public String getProficiency() {
                return proficiency;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }
        }

        /** A top-level knowledge point, which also carries its picture, parent id and colour. */
        public static class KnowDataBean extends ChildrenBean {

            private String image;
            private String pId;
            private int image_color;

            public String getImage() {
                return image;
            }

            public String getPId() {
                return pId;
            }

            public int getImage_color() {
                return image_color;
            }
        }
    }
}
