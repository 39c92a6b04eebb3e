/*
 * Holds the result of a driver check as plain mutable data. CheckDriverModel groups one
 * DriverInfoBean, one BankCardInfoBean and one CarInfoBean with a boolean state flag.
 * BankCardInfoBean nests further: it has a DriverBean that owns an AccountBean, and an OriginBean
 * with a phone field. Every class is only fields plus getters and setters, with no constructors,
 * validation or cross-field logic, so setters and getters may be called in any order. Nested
 * objects are shared by reference: a getter returns the same instance the holder keeps, so changes
 * made through it are seen by every holder.
 */
package com.obvelix.driver.bean.remote;

/**
 * Until a setter runs, the three reference fields are null and state is false, so callers must
 * null-check each nested bean before reading through it.
 */
public class CheckDriverModel {

    /**
     * Assigned only through setDriverInfo, which stores the caller's own instance without making a
     * copy.
     */
    private DriverInfoBean driverInfo;
    private BankCardInfoBean bankCardInfo;
    private CarInfoBean carInfo;
    /**
     * Exposed as the JavaBeans boolean property "state" through isState and setState; renaming
     * those accessors changes the property name seen by code that finds properties by accessor
     * name.
     */
    private boolean state;

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    /**
     * Accepts null, which clears the driver section; getDriverInfo then returns null.
     */
    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public BankCardInfoBean getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(BankCardInfoBean bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    /**
     * Returns the stored CarInfoBean itself, so setters called on the result change this model's
     * data.
     */
    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    /**
     * Replacing carInfo only drops this model's reference to the previous CarInfoBean; any other
     * holder of that instance keeps it unchanged.
     */
    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Static nested class, so it can be created without a CheckDriverModel instance and attached
     * later with setDriverInfo. Its fields use camelCase names, while BankCardInfoBean.DriverBean
     * and CarInfoBean use snake_case, so the same idea can appear under different property names
     * across the nested beans.
     */
    public static class DriverInfoBean {
        /**
         * Typed int, while the id fields of DriverBean and CarInfoBean are Strings; comparing ids
         * across beans needs an explicit conversion, and an unset id here reads as 0 rather than
         * null.
         */
        private int id;
        private String name;
        /**
         * Kept as a String, so leading zeros, letters and any formatting in the number are
         * preserved exactly as set.
         */
        private String idCardNumber;
        private String avatar;
        private String idCardFace;
        private String idCardBack;
        /**
         * The idCardStart and idCardEnd bounds are Strings, whereas drivingStart and drivingEnd
         * are ints, so the two start/end pairs cannot be compared without converting one form to
         * the other.
         */
        private String idCardStart;
        private String idCardEnd;
        private String drivingType;
        private String drivingAuthority;
        private String drivingFace;
        private String drivingBack;
        /**
         * As a primitive int this is never null: an absent value and a stored 0 look the same.
         * Nothing here checks that drivingStart is not greater than drivingEnd.
         */
        private int drivingStart;
        private int drivingEnd;
        /**
         * Separate from DriverBean.account_id; nothing keeps the two values equal.
         */
        private String accountId;
        private String qualificationCertificateType;
        private String itemId;
        /**
         * An int caps updatedAt and createdAt at 2147483647; a larger value cannot be held in
         * these fields.
         */
        private int updatedAt;
        private int createdAt;
        /**
         * auditState, driverBelong, frozenState and isFind are raw int codes. The class gives no
         * value a meaning and accepts any int, including negatives.
         */
        private int auditState;
        private String tenantName;
        private int driverBelong;
        private String qualificationCertificateCode;
        private String signName;
        private String qualificationCertificateStart;
        private String qualificationCertificateEnd;
        private String accountPhone;
        private String qualificationCertificate;
        private String faceImg;
        /**
         * faceScore is kept as a String, not a number, so a caller that compares scores must parse
         * it and handle null or non-numeric text itself.
         */
        private String faceScore;
        private int frozenState;
        /**
         * Because the type is int rather than boolean, the JavaBeans getter is getIsFind and not
         * an is-prefixed accessor.
         */
        private int isFind;
        private String remark;

        /**
         * Returns null until setRemark has been called.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIdCardFace() {
            return idCardFace;
        }

        public void setIdCardFace(String idCardFace) {
            this.idCardFace = idCardFace;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }

        public String getIdCardStart() {
            return idCardStart;
        }

        public void setIdCardStart(String idCardStart) {
            this.idCardStart = idCardStart;
        }

        public String getIdCardEnd() {
            return idCardEnd;
        }

        public void setIdCardEnd(String idCardEnd) {
            this.idCardEnd = idCardEnd;
        }

        public String getDrivingType() {
            return drivingType;
        }

        public void setDrivingType(String drivingType) {
            this.drivingType = drivingType;
        }

        public String getDrivingAuthority() {
            return drivingAuthority;
        }

        public void setDrivingAuthority(String drivingAuthority) {
            this.drivingAuthority = drivingAuthority;
        }

        public String getDrivingFace() {
            return drivingFace;
        }

        public void setDrivingFace(String drivingFace) {
            this.drivingFace = drivingFace;
        }

        public String getDrivingBack() {
            return drivingBack;
        }

        public void setDrivingBack(String drivingBack) {
            this.drivingBack = drivingBack;
        }

        public int getDrivingStart() {
            return drivingStart;
        }

        public void setDrivingStart(int drivingStart) {
            this.drivingStart = drivingStart;
        }

        public int getDrivingEnd() {
            return drivingEnd;
        }

        public void setDrivingEnd(int drivingEnd) {
            this.drivingEnd = drivingEnd;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getQualificationCertificateType() {
            return qualificationCertificateType;
        }

        public void setQualificationCertificateType(String qualificationCertificateType) {
            this.qualificationCertificateType = qualificationCertificateType;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public int getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(int updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(int createdAt) {
            this.createdAt = createdAt;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public String getTenantName() {
            return tenantName;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }

        public int getDriverBelong() {
            return driverBelong;
        }

        public void setDriverBelong(int driverBelong) {
            this.driverBelong = driverBelong;
        }

        public String getQualificationCertificateCode() {
            return qualificationCertificateCode;
        }

        public void setQualificationCertificateCode(String qualificationCertificateCode) {
            this.qualificationCertificateCode = qualificationCertificateCode;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getQualificationCertificateStart() {
            return qualificationCertificateStart;
        }

        public void setQualificationCertificateStart(String qualificationCertificateStart) {
            this.qualificationCertificateStart = qualificationCertificateStart;
        }

        public String getQualificationCertificateEnd() {
            return qualificationCertificateEnd;
        }

        public void setQualificationCertificateEnd(String qualificationCertificateEnd) {
            this.qualificationCertificateEnd = qualificationCertificateEnd;
        }

        public String getAccountPhone() {
            return accountPhone;
        }

        public void setAccountPhone(String accountPhone) {
            this.accountPhone = accountPhone;
        }

        public String getQualificationCertificate() {
            return qualificationCertificate;
        }

        public void setQualificationCertificate(String qualificationCertificate) {
            this.qualificationCertificate = qualificationCertificate;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public String getFaceScore() {
            return faceScore;
        }

        public void setFaceScore(String faceScore) {
            this.faceScore = faceScore;
        }

        public int getFrozenState() {
            return frozenState;
        }

        public void setFrozenState(int frozenState) {
            this.frozenState = frozenState;
        }

        public int getIsFind() {
            return isFind;
        }

        /**
         * Stores any int unchanged; nothing limits the value to 0 and 1.
         */
        public void setIsFind(int isFind) {
            this.isFind = isFind;
        }
    }

    /**
     * Pairs a DriverBean and an OriginBean. Both start as null, so a chain like
     * getDriver().getAccount() needs a null check at each level.
     */
    public static class BankCardInfoBean {

        private DriverBean driver;
        private OriginBean origin;

        public DriverBean getDriver() {
            return driver;
        }

        public void setDriver(DriverBean driver) {
            this.driver = driver;
        }

        public OriginBean getOrigin() {
            return origin;
        }

        public void setOrigin(OriginBean origin) {
            this.origin = origin;
        }

        /**
         * Holds only account_phone, the snake_case counterpart of OriginBean.accountPhone.
         */
        public static class BigBean {

            private String account_phone;

            public String getAccount_phone() {
                return account_phone;
            }

            public void setAccount_phone(String account_phone) {
                this.account_phone = account_phone;
            }
        }

        /**
         * Every field is a String, including id, frozen_state, created_at and updated_at, while
         * the matching fields in DriverInfoBean are ints. Values moved between the two beans must
         * be converted by the caller.
         */
        public static class DriverBean {

            private String created_at;
            /**
             * Holds the frozen state as text, while DriverInfoBean.frozenState is an int.
             * Comparing the two needs parsing, and Integer.parseInt throws if this is null or not
             * a number.
             */
            private String frozen_state;
            private String id;
            private String updated_at;
            private String type;
            private String member_name;
            /**
             * The only nested object in DriverBean. getAccount returns this same instance, so
             * edits made through it change this DriverBean's data.
             */
            private AccountBean account;
            private String account_id;
            private String unified_social_credit_code;
            private String certificate_type;
            private String certificate_no;
            private String item_id;
            private String name;

            /**
             * The accessor names keep their underscores, so the bean property is created_at and
             * not createdAt; tools that derive property names from getters see the snake_case
             * form.
             */
            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getFrozen_state() {
                return frozen_state;
            }

            public void setFrozen_state(String frozen_state) {
                this.frozen_state = frozen_state;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public AccountBean getAccount() {
                return account;
            }

            /**
             * Null is accepted and removes the account link; getAccount then returns null.
             */
            public void setAccount(AccountBean account) {
                this.account = account;
            }

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getUnified_social_credit_code() {
                return unified_social_credit_code;
            }

            public void setUnified_social_credit_code(String unified_social_credit_code) {
                this.unified_social_credit_code = unified_social_credit_code;
            }

            public String getCertificate_type() {
                return certificate_type;
            }

            public void setCertificate_type(String certificate_type) {
                this.certificate_type = certificate_type;
            }

            public String getCertificate_no() {
                return certificate_no;
            }

            public void setCertificate_no(String certificate_no) {
                this.certificate_no = certificate_no;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Three independent String fields with no checks; each holds whatever was set,
             * including null or empty text.
             */
            public static class AccountBean {

                private String collection_code;
                private String tax_source_id;
                private String uid;

                public String getCollection_code() {
                    return collection_code;
                }

                public void setCollection_code(String collection_code) {
                    this.collection_code = collection_code;
                }

                public String getTax_source_id() {
                    return tax_source_id;
                }

                public void setTax_source_id(String tax_source_id) {
                    this.tax_source_id = tax_source_id;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }

        /**
         * Carries a single camelCase accountPhone with the same name as
         * DriverInfoBean.accountPhone. Nothing links the two values, so they can differ.
         */
        public static class OriginBean {

            private String accountPhone;

            public String getAccountPhone() {
                return accountPhone;
            }

            public void setAccountPhone(String accountPhone) {
                this.accountPhone = accountPhone;
            }
        }
    }

    /**
     * All fields are Strings, numeric ones such as axle_num, gross_mass and people_num included.
     * Any arithmetic or range check needs parsing by the caller, and an unset field is null, not
     * zero.
     */
    public static class CarInfoBean {

        private String id;
        private String item_id;
        private String created_at;
        private String updated_at;
        private String vehicle_type;
        /**
         * state is one of several separate status strings, alongside operating_state, car_state
         * and check_state; setting one never updates the others.
         */
        private String state;
        private String gross_mass;
        private String issue_date;
        private String manage_num;
        private String use_car;
        private String vehicle_license;

        private String axle_num; // 轴数
        private String traction_mass; //牵引总质量
        private String vehicle_back_license; //车辆反面照
        private String vehicle_license_office; // 车辆发证机关名称
        private String register_date; // 初次登记日期
        private String addr; // 住址
        private String car_size; // 车长度
        private String vin; // 车架号码
        private String car_num; // 车牌号码
        private String brand; // 品牌型号
        private String road_num; // 道路运输证号
        private String people_num; // 核定载人
        private String num_color; // 号牌颜色
        private String energy_type; // 能源类型
        private String file_no; // 档案编号
        private String road_office; // 道路运输证填发机构
        private String user_item_id; // 用户标识
        private String owner; // 所有人
        private String unladen_mass; // 整备质量
        private String operating_state; // 运营状态
        private String car_item_id; // 车辆标识
        private String road_end_date; // 经营有效结束日期
        private String car_state; // 服务状态
        private String approved_load; // 核定载质量
        private String road_start_date; // 经营有效开始日期
        private String data_consistency; // 数据一致性
        private String manage_user;
        private String use_character; // 使用性质
        private String manage_scope; // 经营范围
        private String check_state; // 状态校验
        private String upload_info;
        private String upload_date; // 上传日期
        private String road_transport_permit; // 道路运输证图片
        private String check_msg; // 校验未通过原因
        private String end_time; // 车辆服务到期时间

        /**
         * Returns whatever text was last stored. It is not cleared when check_state changes, so an
         * old message can remain beside a newer state.
         */
        public String getCheck_msg() {
            return check_msg;
        }

        public void setCheck_msg(String check_msg) {
            this.check_msg = check_msg;
        }

        /**
         * Returns the raw text; the class neither parses it nor compares it with road_end_date or
         * any other date field.
         */
        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAxle_num() {
            return axle_num;
        }

        public void setAxle_num(String axle_num) {
            this.axle_num = axle_num;
        }

        public String getTraction_mass() {
            return traction_mass;
        }

        public void setTraction_mass(String traction_mass) {
            this.traction_mass = traction_mass;
        }

        public String getVehicle_back_license() {
            return vehicle_back_license;
        }

        public void setVehicle_back_license(String vehicle_back_license) {
            this.vehicle_back_license = vehicle_back_license;
        }

        public String getVehicle_license_office() {
            return vehicle_license_office;
        }

        public void setVehicle_license_office(String vehicle_license_office) {
            this.vehicle_license_office = vehicle_license_office;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getCar_size() {
            return car_size;
        }

        public void setCar_size(String car_size) {
            this.car_size = car_size;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getRoad_num() {
            return road_num;
        }

        public void setRoad_num(String road_num) {
            this.road_num = road_num;
        }

        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public String getNum_color() {
            return num_color;
        }

        public void setNum_color(String num_color) {
            this.num_color = num_color;
        }

        public String getEnergy_type() {
            return energy_type;
        }

        public void setEnergy_type(String energy_type) {
            this.energy_type = energy_type;
        }

        public String getFile_no() {
            return file_no;
        }

        public void setFile_no(String file_no) {
            this.file_no = file_no;
        }

        public String getRoad_office() {
            return road_office;
        }

        public void setRoad_office(String road_office) {
            this.road_office = road_office;
        }

        public String getUser_item_id() {
            return user_item_id;
        }

        public void setUser_item_id(String user_item_id) {
            this.user_item_id = user_item_id;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getUnladen_mass() {
            return unladen_mass;
        }

        public void setUnladen_mass(String unladen_mass) {
            this.unladen_mass = unladen_mass;
        }

        public String getOperating_state() {
            return operating_state;
        }

        public void setOperating_state(String operating_state) {
            this.operating_state = operating_state;
        }

        public String getCar_item_id() {
            return car_item_id;
        }

        public void setCar_item_id(String car_item_id) {
            this.car_item_id = car_item_id;
        }

        public String getRoad_end_date() {
            return road_end_date;
        }

        public void setRoad_end_date(String road_end_date) {
            this.road_end_date = road_end_date;
        }

        public String getCar_state() {
            return car_state;
        }

        public void setCar_state(String car_state) {
            this.car_state = car_state;
        }

        public String getApproved_load() {
            return approved_load;
        }

        public void setApproved_load(String approved_load) {
            this.approved_load = approved_load;
        }

        public String getRoad_start_date() {
            return road_start_date;
        }

        public void setRoad_start_date(String road_start_date) {
            this.road_start_date = road_start_date;
        }

        public String getData_consistency() {
            return data_consistency;
        }

        public void setData_consistency(String data_consistency) {
            this.data_consistency = data_consistency;
        }

        public String getManage_user() {
            return manage_user;
        }

        public void setManage_user(String manage_user) {
            this.manage_user = manage_user;
        }

        public String getUse_character() {
            return use_character;
        }

        public void setUse_character(String use_character) {
            this.use_character = use_character;
        }

        public String getManage_scope() {
            return manage_scope;
        }

        public void setManage_scope(String manage_scope) {
            this.manage_scope = manage_scope;
        }

        public String getCheck_state() {
            return check_state;
        }

        public void setCheck_state(String check_state) {
            this.check_state = check_state;
        }

        public String getUpload_info() {
            return upload_info;
        }

        public void setUpload_info(String upload_info) {
            this.upload_info = upload_info;
        }

        public String getUpload_date() {
            return upload_date;
        }

        public void setUpload_date(String upload_date) {
            this.upload_date = upload_date;
        }

        public String getRoad_transport_permit() {
            return road_transport_permit;
        }

        public void setRoad_transport_permit(String road_transport_permit) {
            this.road_transport_permit = road_transport_permit;
        }

        /**
         * The String id of this bean. Unlike DriverInfoBean.getId, it returns null when unset.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getVehicle_type() {
            return vehicle_type;
        }

        public void setVehicle_type(String vehicle_type) {
            this.vehicle_type = vehicle_type;
        }

        /**
         * Returns this bean's String state field, which is separate from the boolean state of the
         * enclosing CheckDriverModel; nothing keeps the two in step.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getGross_mass() {
            return gross_mass;
        }

        public void setGross_mass(String gross_mass) {
            this.gross_mass = gross_mass;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public void setIssue_date(String issue_date) {
            this.issue_date = issue_date;
        }

        public String getManage_num() {
            return manage_num;
        }

        public void setManage_num(String manage_num) {
            this.manage_num = manage_num;
        }

        public String getUse_car() {
            return use_car;
        }

        public void setUse_car(String use_car) {
            this.use_car = use_car;
        }

        public String getVehicle_license() {
            return vehicle_license;
        }

        /**
         * Like every setter here, stores the reference as given, with no trimming or validation.
         */
        public void setVehicle_license(String vehicle_license) {
            this.vehicle_license = vehicle_license;
        }
    }
}
