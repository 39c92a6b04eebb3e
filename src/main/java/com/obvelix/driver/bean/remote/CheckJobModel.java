/*
 * Holds a flat set of person and licence details as eleven String fields with getters and setters.
 * Nothing is parsed, validated or derived, so every field starts as null and returns exactly what
 * was last stored.
 */
package com.obvelix.driver.bean.remote;

public class CheckJobModel {

    private String userName;
    private String idCardNmber;
    private String issueDartp;
    private String licenceCodeType;
    private String sex;
    /**
     * birthday, startTime and endTime are plain Strings, so any ordering or validity check between
     * them is left to the caller.
     */
    private String birthday;
    private String firstFecth;
    private String startTime;
    private String endTime;
    private String licenceo;
    private String userPhone;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCardNmber() {
        return idCardNmber;
    }

    public void setIdCardNmber(String idCardNmber) {
        this.idCardNmber = idCardNmber;
    }

    public String getIssueDartp() {
        return issueDartp;
    }

    public void setIssueDartp(String issueDartp) {
        this.issueDartp = issueDartp;
    }

    public String getLicenceCodeType() {
        return licenceCodeType;
    }

    public void setLicenceCodeType(String licenceCodeType) {
        this.licenceCodeType = licenceCodeType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFirstFecth() {
        return firstFecth;
    }

    public void setFirstFecth(String firstFecth) {
        this.firstFecth = firstFecth;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLicenceo() {
        return licenceo;
    }

    public void setLicenceo(String licenceo) {
        this.licenceo = licenceo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Stored as given; no format or length check is applied to the phone text.
     */
    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
