/*
 * What a knowledge-tree node shows: name and id, with either a question count (favourites / wrong-question
 * book) or the progress "done/total" and proficiency (home page).
 */
package com.bralabex.wheateandtest.bean;

public class ClassIfBean {

    private String name;
    private String id;
    private String count;
    private String schedule;
    private String proficiency;

    public ClassIfBean(String name, String id, String count) {
        this.name = name;
        this.id = id;
        this.count = count;
    }

    public ClassIfBean(String name, String id, String schedule, String proficiency) {
        this.name = name;
        this.id = id;
        this.schedule = schedule;
        this.proficiency = proficiency;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public String getSchedule() {
        return schedule;
    }
}
