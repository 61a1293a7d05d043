/*
 * Holds one task entry: its type, status, time limit in seconds, image, name and taskYundou
 * reward, plus the int counters taskUps, completeCount, durationUps and duration and the
 * isSeeDuration flag. There are no setters, so values come only from parsing. Fields the server
 * leaves out stay 0, or null for the strings.
 */
package com.evdatia.module_base.bean;

public class CloudYundouTaskVoList {

    private int taskType;
    private int taskStatus;
    private int overTime;//秒
    private String taskImg;
    private String taskName;
    private int taskYundou;
    private int isSeeDuration;
    private int taskUps;
    private int completeCount;
    private int durationUps;
    private int duration;

    public int getTaskType() {
        return taskType;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getOverTime() {
        return overTime;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskYundou() {
        return taskYundou;
    }

    public int getIsSeeDuration() {
        return isSeeDuration;
    }

    public int getTaskUps() {
        return taskUps;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public int getDurationUps() {
        return durationUps;
    }

    public int getDuration() {
        return duration;
    }
}
