/*
 * Serializable record of one device and its task: ids for the device, its user and its store, task
 * progress and target counts, task start and end times as strings, a status in both text and int
 * form, a rank and a status image. Each field has a plain getter and setter that store or return
 * the value unchanged, so nothing here compares progress with target or keeps the text and int
 * forms of the status in step.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 * description:设备实体类
 ******************************************************/

public class DeviceManageInfo implements Serializable {

    //设备id
    private int id;
    //用户id
    private int user_id;
    //机构id
    private int store_id;
    //任务进度
    private int task_process;
    //任务目标
    private int task_target;
    //设备名称
    private String device_name;
    //任务开始时间
    private String task_start_at;
    //任务结束时间
    private String task_end_at;
    //当前状态
    private String status;
    //状态处理
    private int status_int;
    //排名
    private int times;
    //设备图片
    private String status_img;

    /**
     * Returns the image string as stored, null until setStatus_img is called.
     */
    public String getStatus_img() {
        return status_img;
    }

    public void setStatus_img(String status_img) {
        this.status_img = status_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getTask_start_at() {
        return task_start_at;
    }

    public void setTask_start_at(String task_start_at) {
        this.task_start_at = task_start_at;
    }

    public String getTask_end_at() {
        return task_end_at;
    }

    public void setTask_end_at(String task_end_at) {
        this.task_end_at = task_end_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The int status is a separate field from the text status and reads 0 until set, so setting
     * one form leaves the other as it was.
     */
    public int getStatus_int() {
        return status_int;
    }

    public void setStatus_int(int status_int) {
        this.status_int = status_int;
    }

    /**
     * Progress and target are two raw counts; a caller wanting a share divides them itself, e.g.
     * progress 3 with target 10 gives 30%, and a target left at its default of 0 would make that
     * division undefined.
     */
    public int getTask_process() {
        return task_process;
    }

    public void setTask_process(int task_process) {
        this.task_process = task_process;
    }

    public int getTask_target() {
        return task_target;
    }

    public void setTask_target(int task_target) {
        this.task_target = task_target;
    }

    /**
     * Returns the rank kept in times, which reads 0 until setTimes is called.
     */
    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
