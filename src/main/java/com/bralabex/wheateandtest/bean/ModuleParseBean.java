/*
 * Joins one module's header text (part, id, name, abbreviations, description) with a list of
 * ParseBean.ParseData items under it. Unlike LnztParseBean it does not extend BaseBean. All six
 * fields have plain getters and setters with nothing derived.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 解析内容
 */

public class ModuleParseBean implements Serializable{

    /**
     * module_part : 小麦植株发病率与发病级别
     * module_id : 2-1-1
     * module_name : 模块1
     * abbreviations : 模小1
     * bewrite : 测试数据
     */
    private String module_part;
    private String module_id;
    private String module_name;
    private String abbreviations;
    private String bewrite;

    /**
     * parseDatas has no key in the sample above. It stays null until setParseDatas is called or a
     * source supplies a key of that name.
     */
    private List<ParseBean.ParseData> parseDatas;

    public String getModule_part() {
        return module_part;
    }

    public void setModule_part(String module_part) {
        this.module_part = module_part;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getAbbreviations() {
        return abbreviations;
    }

    public void setAbbreviations(String abbreviations) {
        this.abbreviations = abbreviations;
    }

    public String getBewrite() {
        return bewrite;
    }

    public void setBewrite(String bewrite) {
        this.bewrite = bewrite;
    }

    public List<ParseBean.ParseData> getParseDatas() {
        return parseDatas;
    }

    public void setParseDatas(List<ParseBean.ParseData> parseDatas) {
        this.parseDatas = parseDatas;
    }
}
