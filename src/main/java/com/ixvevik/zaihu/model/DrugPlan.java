/*
 * Describes when and how a drug is taken: single strings for schedule, frequency and start time,
 * plus three lists of strings for times, quantities and units.
 */
package com.ixvevik.zaihu.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DrugPlan
 * @Description: 药物服用计划
 */

public class DrugPlan {
    private String schedule;
    private List<String> times;
    private String frequency;
    private String startTime;
    private List<String> quantities;
    private List<String> units;

    /**
     * Starting each list empty means a fresh plan returns non-null lists, so callers can add to
     * them directly; passing null to a setter undoes that.
     */
    public DrugPlan(){
        times = new ArrayList<>();
        quantities = new ArrayList<>();
        units = new ArrayList<>();
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    /**
     * The setters keep the caller's list reference rather than a copy, so later changes to that
     * list show up in this plan.
     */
    public void setTimes(List<String> times) {
        this.times = times;
    }

    public List<String> getTimes() {
        return times;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setQuantities(List<String> quantities) {
        this.quantities = quantities;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUnits(List<String> units) {
        this.units = units;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<String> getQuantities() {
        return quantities;
    }

    public List<String> getUnits() {
        return units;
    }

    @Override
    public String toString() {
        return "DrugPlans [drugSchedule=" + schedule + ", drugFrequency="
                + frequency + ", startTime=" + startTime + ", drugTimes="
                + times + ", drugQuantitys=" + quantities + ", drugUnits="
                + units + "]";
    }
}
