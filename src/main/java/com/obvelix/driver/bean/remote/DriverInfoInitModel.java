/*
 * Holds an initialisation response as a mutable bean. It carries top-level lists, a message,
 * policy and signature strings, an int step, an OssBaseInfoModel under authorize, and a nested
 * AuthInitModel under user_info with per-document text and image fields. Every accessor reads or
 * overwrites its field directly with no checks, so the nested objects and lists are shared by
 * reference with whoever set them. DriverInfoInitCarModel overrides the policy, signature and
 * spaces accessors, so on such an instance those calls use the subclass fields and the same-named
 * fields here stay unset.
 */
package com.obvelix.driver.bean.remote;

import java.util.List;

public class DriverInfoInitModel {
    /**
     * apply and spaces are null until set, so check them before iterating.
     */
    private List<String> apply;
    private OssBaseInfoModel authorize;
    private String msg;
    private String policy;
    private String signature;
    private List<String> spaces;
    /**
     * step is an int and reads 0 when never set.
     */
    private int step;
    /**
     * user_info is null until set, so callers must check it before reading any nested field.
     */
    private AuthInitModel user_info;

    /**
     * Returns the same list object that was stored; changes a caller makes to it are seen by every
     * later reader.
     */
    public List<String> getApply() {
        return apply;
    }

    public OssBaseInfoModel getAuthorize() {
        return authorize;
    }

    public String getMsg() {
        return msg;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * On a DriverInfoInitCarModel the override runs instead and returns the subclass's own list.
     */
    public List<String> getSpaces() {
        return spaces;
    }

    public int getStep() {
        return step;
    }

    public AuthInitModel getUser_info() {
        return user_info;
    }

    /**
     * Stores the reference without copying; later changes to the passed list show through
     * getApply.
     */
    public void setApply(List<String> apply) {
        this.apply = apply;
    }

    public void setAuthorize(OssBaseInfoModel authorize) {
        this.authorize = authorize;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Overridden in DriverInfoInitCarModel, so on that type this field is never written.
     */
    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSpaces(List<String> spaces) {
        this.spaces = spaces;
    }

    /**
     * Accepts any int, with no range check.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public void setUser_info(AuthInitModel user_info) {
        this.user_info = user_info;
    }

    /**
     * Static nested class, so it can be created and filled without an outer DriverInfoInitModel
     * instance.
     */
    public static class AuthInitModel {

        private String accountId;
        /**
         * auditState is an int; unset it reads 0, the same as an explicit 0.
         */
        private int auditState;
        private String avatar;
        /**
         * The driving fields form one group: face and back text each paired with an Img field,
         * start and end as strings, and drivingExpire as an int. Nothing here keeps them
         * consistent with each other.
         */
        private String drivingAuthority;
        private String drivingBack;
        private String drivingBackImg;
        private String drivingEnd;
        private int drivingExpire;
        private String drivingFace;
        private String drivingFaceImg;
        private String drivingStart;
        private String drivingType;
        private String faceImg;
        private String faceImgImg;
        /**
         * faceScore is a String, so numeric comparison needs the caller to parse it and to handle
         * null or non-numeric text.
         */
        private String faceScore;
        /**
         * The id card fields follow the same shape as the driving group: face and back with Img
         * partners, start and end strings, and an int expire field.
         */
        private String idCardBack;
        private String idCardBackImg;
        private String idCardEnd;
        private int idCardExpire;
        private String idCardFace;
        private String idCardFaceImg;
        /**
         * idCardNumber is kept as text, so leading zeros and letters are preserved unchanged.
         */
        private String idCardNumber;
        private String idCardStart;
        private String name;
        /**
         * The qualification certificate fields repeat the pattern with added code and type
         * strings, plus an int expire field.
         */
        private String qualificationCertificate;
        private String qualificationCertificateCode;
        private String qualificationCertificateEnd;
        private int qualificationCertificateExpire;
        private String qualificationCertificateImg;
        private String qualificationCertificateStart;
        private String qualificationCertificateType;
        private String remark;
        /**
         * selfEdit is an int, so callers compare it as a number; unset it reads 0.
         */
        private int selfEdit;
        private String signName;
        private String signNameImg;

        public String getAccountId() {
            return accountId;
        }

        /**
         * Returns a primitive, never null.
         */
        public int getAuditState() {
            return auditState;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDrivingAuthority() {
            return drivingAuthority;
        }

        public String getDrivingBack() {
            return drivingBack;
        }

        public String getDrivingBackImg() {
            return drivingBackImg;
        }

        public String getDrivingEnd() {
            return drivingEnd;
        }

        /**
         * Returns 0 when unset; nothing compares it with drivingEnd.
         */
        public int getDrivingExpire() {
            return drivingExpire;
        }

        public String getDrivingFace() {
            return drivingFace;
        }

        public String getDrivingFaceImg() {
            return drivingFaceImg;
        }

        public String getDrivingStart() {
            return drivingStart;
        }

        public String getDrivingType() {
            return drivingType;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getFaceImgImg() {
            return faceImgImg;
        }

        /**
         * Returns the raw text, or null when unset.
         */
        public String getFaceScore() {
            return faceScore;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public String getIdCardBackImg() {
            return idCardBackImg;
        }

        public String getIdCardEnd() {
            return idCardEnd;
        }

        public int getIdCardExpire() {
            return idCardExpire;
        }

        public String getIdCardFace() {
            return idCardFace;
        }

        public String getIdCardFaceImg() {
            return idCardFaceImg;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public String getIdCardStart() {
            return idCardStart;
        }

        public String getName() {
            return name;
        }

        public String getQualificationCertificate() {
            return qualificationCertificate;
        }

        public String getQualificationCertificateCode() {
            return qualificationCertificateCode;
        }

        public String getQualificationCertificateEnd() {
            return qualificationCertificateEnd;
        }

        public int getQualificationCertificateExpire() {
            return qualificationCertificateExpire;
        }

        public String getQualificationCertificateImg() {
            return qualificationCertificateImg;
        }

        public String getQualificationCertificateStart() {
            return qualificationCertificateStart;
        }

        public String getQualificationCertificateType() {
            return qualificationCertificateType;
        }

        public String getRemark() {
            return remark;
        }

        public int getSelfEdit() {
            return selfEdit;
        }

        public String getSignName() {
            return signName;
        }

        public String getSignNameImg() {
            return signNameImg;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        /**
         * Stores any int without validation.
         */
        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDrivingAuthority(String drivingAuthority) {
            this.drivingAuthority = drivingAuthority;
        }

        public void setDrivingBack(String drivingBack) {
            this.drivingBack = drivingBack;
        }

        public void setDrivingBackImg(String drivingBackImg) {
            this.drivingBackImg = drivingBackImg;
        }

        public void setDrivingEnd(String drivingEnd) {
            this.drivingEnd = drivingEnd;
        }

        /**
         * Overwrites only this field; drivingStart and drivingEnd are left as they are.
         */
        public void setDrivingExpire(int drivingExpire) {
            this.drivingExpire = drivingExpire;
        }

        public void setDrivingFace(String drivingFace) {
            this.drivingFace = drivingFace;
        }

        public void setDrivingFaceImg(String drivingFaceImg) {
            this.drivingFaceImg = drivingFaceImg;
        }

        public void setDrivingStart(String drivingStart) {
            this.drivingStart = drivingStart;
        }

        public void setDrivingType(String drivingType) {
            this.drivingType = drivingType;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public void setFaceImgImg(String faceImgImg) {
            this.faceImgImg = faceImgImg;
        }

        public void setFaceScore(String faceScore) {
            this.faceScore = faceScore;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }

        public void setIdCardBackImg(String idCardBackImg) {
            this.idCardBackImg = idCardBackImg;
        }

        public void setIdCardEnd(String idCardEnd) {
            this.idCardEnd = idCardEnd;
        }

        /**
         * Independent of idCardStart and idCardEnd; any int is accepted.
         */
        public void setIdCardExpire(int idCardExpire) {
            this.idCardExpire = idCardExpire;
        }

        public void setIdCardFace(String idCardFace) {
            this.idCardFace = idCardFace;
        }

        public void setIdCardFaceImg(String idCardFaceImg) {
            this.idCardFaceImg = idCardFaceImg;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public void setIdCardStart(String idCardStart) {
            this.idCardStart = idCardStart;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQualificationCertificate(String qualificationCertificate) {
            this.qualificationCertificate = qualificationCertificate;
        }

        public void setQualificationCertificateCode(String qualificationCertificateCode) {
            this.qualificationCertificateCode = qualificationCertificateCode;
        }

        public void setQualificationCertificateEnd(String qualificationCertificateEnd) {
            this.qualificationCertificateEnd = qualificationCertificateEnd;
        }

        /**
         * Accepts any int and touches no other certificate field.
         */
        public void setQualificationCertificateExpire(int qualificationCertificateExpire) {
            this.qualificationCertificateExpire = qualificationCertificateExpire;
        }

        public void setQualificationCertificateImg(String qualificationCertificateImg) {
            this.qualificationCertificateImg = qualificationCertificateImg;
        }

        public void setQualificationCertificateStart(String qualificationCertificateStart) {
            this.qualificationCertificateStart = qualificationCertificateStart;
        }

        public void setQualificationCertificateType(String qualificationCertificateType) {
            this.qualificationCertificateType = qualificationCertificateType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Stores any int directly.
         */
        public void setSelfEdit(int selfEdit) {
            this.selfEdit = selfEdit;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        /**
         * Overwrites only the image field; signName keeps its own value.
         */
        public void setSignNameImg(String signNameImg) {
            this.signNameImg = signNameImg;
        }
    }
}
