/*
 * Wraps a list of KnortData modules. Each module carries its own ModuleQuestion list plus a module
 * id, paper id, module name, question score, bewrite text, report id and question number, all as
 * Strings. The bean does no processing; values move through plain setters and getters.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class KnortBean extends BaseBean implements Serializable {


    /**
     * Null until setData is called, so readers must handle both null and an empty list.
     */
    private List<KnortData> data;

    public List<KnortData> getData() {
        return data;
    }

    public void setData(List<KnortData> data) {
        this.data = data;
    }
    /**
     * Non-static inner Serializable class, so each element holds a reference to its enclosing
     * KnortBean and cannot be built without one.
     */
    public class KnortData implements Serializable {
        /**
         * The list reference is stored and returned as is, so changes made through
         * getModule_question show up in this object.
         */
        private List<ModuleQuestion> module_question;
        private String module_id;
        private String paper_id;
        private String module_name;
        private String question_score;
        private String bewrite;
        private String report_id;
        /**
         * question_number is a String, so it can't be used in arithmetic without parsing.
         */
        private String question_number;

        public List<ModuleQuestion> getModule_question() {
            return module_question;
        }

        public void setModule_question(List<ModuleQuestion> module_question) {
            this.module_question = module_question;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public void setQuestion_score(String question_score) {
            this.question_score = question_score;
        }

        public void setBewrite(String bewrite) {
            this.bewrite = bewrite;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public void setQuestion_number(String question_number) {
            this.question_number = question_number;
        }

        public String getModule_id() {
            return module_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public String getModule_name() {
            return module_name;
        }

        public String getQuestion_score() {
            return question_score;
        }

        public String getBewrite() {
            return bewrite;
        }

        public String getReport_id() {
            return report_id;
        }

        public String getQuestion_number() {
            return question_number;
        }
    }
}
