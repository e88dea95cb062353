/*
 * Groups a named training entry with its module questions, module id, paper time and module text.
 * Through zData an entry can hold child entries of the same type, forming a tree of any depth.
 * Values are set and read only through plain accessors; nothing is derived.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实训内容实体
 */

public class LnztTopBean implements Serializable {

    private String TopName;

    private List<ModuleQuestion> moduleQuestions;

    private String moduleId;
    private String paper_time;
    private String bewrite;
    private String module_part;

    /**
     * Holds the child entries. It is null when unset, and a leaf may have either null or an empty
     * list, so tree walks should check both.
     */
    private List<LnztTopBean> zData;

    public List<LnztTopBean> getzData() {
        return zData;
    }

    public void setzData(List<LnztTopBean> zData) {
        this.zData = zData;
    }

    public String getModule_part() {
        return module_part;
    }

    public void setModule_part(String module_part) {
        this.module_part = module_part;
    }

    public String getBewrite() {
        return bewrite;
    }

    public void setBewrite(String bewrite) {
        this.bewrite = bewrite;
    }

    public String getPaper_time() {
        return paper_time;
    }

    public void setPaper_time(String paper_time) {
        this.paper_time = paper_time;
    }


    public List<ModuleQuestion> getModuleQuestions() {
        return moduleQuestions;
    }

    public void setModuleQuestions(List<ModuleQuestion> moduleQuestions) {
        this.moduleQuestions = moduleQuestions;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getTopName() {
        return TopName;
    }

    /**
     * The field name is capitalized, so it differs from the parameter, and plain assignment
     * reaches the field without this.
     */
    public void setTopName(String topName) {
        TopName = topName;
    }
}
