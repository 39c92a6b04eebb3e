/*
 * Holds one check result as a mutable bean of text fields plus a success boolean. Each is read and
 * overwritten directly through its getter and setter, with no parsing or validation. Unset text
 * reads null and success reads false.
 */
package com.obvelix.driver.bean.remote;

public class DriverFrontCheckModel  {

    private String name;
    private String num;
    private String addr;
    private String sex;
    private String nation;
    /**
     * The birth, start, end and issue dates are plain strings; nothing parses them or checks that
     * start comes before end.
     */
    private String birth_date;
    private String end_date;
    private String start_date;
    private String issue_date;
    private String vehicle_type;
    private String request_id;
    /**
     * success defaults to false, so an object whose success was never set looks the same as a
     * failed check.
     */
    private boolean success;
    private String url;
    private int ck;

    public String getAddr() {
        return addr;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getNum() {
        return num;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getSex() {
        return sex;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    /**
     * Boolean getter named with the is prefix; it returns false until setSuccess(true) is called.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * Overwrites the flag with no link to the other fields; success can be true while every text
     * field is still null.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }
}
