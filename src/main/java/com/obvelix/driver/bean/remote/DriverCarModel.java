/*
 * Holds one vehicle record as a mutable bean. It is a flat set of private fields, each with a
 * getter and a setter that read or overwrite that field directly, with no checks, parsing or
 * derived values. Nothing links one member to another, so the setters can be called in any order.
 * A field that was never set reads as null, or as 0 for the three int fields carExpire, roadExpire
 * and selfEdit.
 */
package com.obvelix.driver.bean.remote;

public class DriverCarModel {
    /**
     * Every field except carExpire, roadExpire and selfEdit is a String. Counts, masses such as
     * approved_load, gross_mass and unladen_mass, and all the dates are therefore kept as text.
     * Any arithmetic or date comparison needs the caller to parse the value, and the caller must
     * also handle null and non-numeric text.
     */
    private String addr;
    private String approved_load;
    private String axle_num;
    private String brand;
    /**
     * carExpire is an int, unlike the date strings around it. Left unset it reads 0, which cannot
     * be told apart from an explicit 0.
     */
    private int carExpire;
    private String car_item_id;
    private String car_num;
    private String car_size;
    /**
     * car_state, check_state and state are three separate text fields, and setting one never
     * changes the others.
     */
    private String car_state;
    private String check_msg;
    private String check_state;
    /**
     * created_at and updated_at are stored exactly as given; nothing here checks that one comes
     * before the other.
     */
    private String created_at;
    private String data_consistency;
    private String end_time;
    private String energy_type;
    private String file_no;
    private String gross_mass;
    /**
     * id, item_id, car_item_id, road_item_id and user_item_id are independent strings; no equality
     * or link between them is enforced.
     */
    private String id;
    private String issue_date;
    private String item_id;
    private String num_color;
    private String owner;
    private String people_num;
    private String register_date;
    /**
     * roadExpire is an int with the same 0 default as carExpire. Nothing keeps it consistent with
     * road_start_date or road_end_date.
     */
    private int roadExpire;
    private String road_end_date;
    private String road_item_id;
    private String road_num;
    private String road_start_date;
    private String road_transport_permit;
    private String road_transport_permit_url;
    /**
     * selfEdit is an int, so callers compare it as a number rather than a boolean; unset it reads
     * 0.
     */
    private int selfEdit;
    private String state;
    private String traction_mass;
    private String unladen_mass;
    private String updated_at;
    private String upload_date;
    private String upload_info;
    private String use_car;
    private String use_character;
    private String user_item_id;
    /**
     * Each licence text field and its matching url field are set on their own, so one of a pair
     * can be filled while the other stays null.
     */
    private String vehicle_back_license;
    private String vehicle_back_url;
    private String vehicle_license;
    private String vehicle_license_office;
    private String vehicle_license_url;
    private String vehicle_photo_url;
    private String vehicle_type;
    /**
     * vin is plain text with no length or character check applied here.
     */
    private String vin;

    /**
     * Getters return the stored reference unchanged, including null when the field was never set.
     */
    public String getAddr() {
        return addr;
    }

    public String getApproved_load() {
        return approved_load;
    }

    public String getAxle_num() {
        return axle_num;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returns a primitive, so the result is never null and is 0 when unset.
     */
    public int getCarExpire() {
        return carExpire;
    }

    public String getCar_item_id() {
        return car_item_id;
    }

    public String getCar_num() {
        return car_num;
    }

    public String getCar_size() {
        return car_size;
    }

    public String getCar_state() {
        return car_state;
    }

    public String getCheck_msg() {
        return check_msg;
    }

    public String getCheck_state() {
        return check_state;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getData_consistency() {
        return data_consistency;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnergy_type() {
        return energy_type;
    }

    public String getFile_no() {
        return file_no;
    }

    public String getGross_mass() {
        return gross_mass;
    }

    public String getId() {
        return id;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getNum_color() {
        return num_color;
    }

    public String getOwner() {
        return owner;
    }

    public String getPeople_num() {
        return people_num;
    }

    public String getRegister_date() {
        return register_date;
    }

    public int getRoadExpire() {
        return roadExpire;
    }

    public String getRoad_end_date() {
        return road_end_date;
    }

    public String getRoad_item_id() {
        return road_item_id;
    }

    public String getRoad_num() {
        return road_num;
    }

    public String getRoad_start_date() {
        return road_start_date;
    }

    public String getRoad_transport_permit() {
        return road_transport_permit;
    }

    public String getRoad_transport_permit_url() {
        return road_transport_permit_url;
    }

    /**
     * Like the other int getters, this returns 0 rather than null when unset.
     */
    public int getSelfEdit() {
        return selfEdit;
    }

    public String getState() {
        return state;
    }

    public String getTraction_mass() {
        return traction_mass;
    }

    public String getUnladen_mass() {
        return unladen_mass;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUpload_date() {
        return upload_date;
    }

    public String getUpload_info() {
        return upload_info;
    }

    public String getUse_car() {
        return use_car;
    }

    public String getUse_character() {
        return use_character;
    }

    public String getUser_item_id() {
        return user_item_id;
    }

    public String getVehicle_back_license() {
        return vehicle_back_license;
    }

    public String getVehicle_back_url() {
        return vehicle_back_url;
    }

    public String getVehicle_license() {
        return vehicle_license;
    }

    public String getVehicle_license_office() {
        return vehicle_license_office;
    }

    public String getVehicle_license_url() {
        return vehicle_license_url;
    }

    public String getVehicle_photo_url() {
        return vehicle_photo_url;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Setters overwrite the field with whatever is passed. Passing null clears the field, and an
     * empty string is stored as is.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setApproved_load(String approved_load) {
        this.approved_load = approved_load;
    }

    public void setAxle_num(String axle_num) {
        this.axle_num = axle_num;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Accepts any int, including negative values, with no range check.
     */
    public void setCarExpire(int carExpire) {
        this.carExpire = carExpire;
    }

    public void setCar_item_id(String car_item_id) {
        this.car_item_id = car_item_id;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public void setCar_size(String car_size) {
        this.car_size = car_size;
    }

    public void setCar_state(String car_state) {
        this.car_state = car_state;
    }

    public void setCheck_msg(String check_msg) {
        this.check_msg = check_msg;
    }

    public void setCheck_state(String check_state) {
        this.check_state = check_state;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setData_consistency(String data_consistency) {
        this.data_consistency = data_consistency;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnergy_type(String energy_type) {
        this.energy_type = energy_type;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public void setGross_mass(String gross_mass) {
        this.gross_mass = gross_mass;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setNum_color(String num_color) {
        this.num_color = num_color;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    /**
     * Stores any int; the road date strings are not updated to match.
     */
    public void setRoadExpire(int roadExpire) {
        this.roadExpire = roadExpire;
    }

    public void setRoad_end_date(String road_end_date) {
        this.road_end_date = road_end_date;
    }

    public void setRoad_item_id(String road_item_id) {
        this.road_item_id = road_item_id;
    }

    public void setRoad_num(String road_num) {
        this.road_num = road_num;
    }

    public void setRoad_start_date(String road_start_date) {
        this.road_start_date = road_start_date;
    }

    public void setRoad_transport_permit(String road_transport_permit) {
        this.road_transport_permit = road_transport_permit;
    }

    public void setRoad_transport_permit_url(String road_transport_permit_url) {
        this.road_transport_permit_url = road_transport_permit_url;
    }

    /**
     * Any int is accepted and stored directly.
     */
    public void setSelfEdit(int selfEdit) {
        this.selfEdit = selfEdit;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTraction_mass(String traction_mass) {
        this.traction_mass = traction_mass;
    }

    public void setUnladen_mass(String unladen_mass) {
        this.unladen_mass = unladen_mass;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUpload_date(String upload_date) {
        this.upload_date = upload_date;
    }

    public void setUpload_info(String upload_info) {
        this.upload_info = upload_info;
    }

    public void setUse_car(String use_car) {
        this.use_car = use_car;
    }

    public void setUse_character(String use_character) {
        this.use_character = use_character;
    }

    public void setUser_item_id(String user_item_id) {
        this.user_item_id = user_item_id;
    }

    public void setVehicle_back_license(String vehicle_back_license) {
        this.vehicle_back_license = vehicle_back_license;
    }

    public void setVehicle_back_url(String vehicle_back_url) {
        this.vehicle_back_url = vehicle_back_url;
    }

    public void setVehicle_license(String vehicle_license) {
        this.vehicle_license = vehicle_license;
    }

    public void setVehicle_license_office(String vehicle_license_office) {
        this.vehicle_license_office = vehicle_license_office;
    }

    public void setVehicle_license_url(String vehicle_license_url) {
        this.vehicle_license_url = vehicle_license_url;
    }

    public void setVehicle_photo_url(String vehicle_photo_url) {
        this.vehicle_photo_url = vehicle_photo_url;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    /**
     * Stores the value unchanged, with no trimming or case conversion.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }
}
