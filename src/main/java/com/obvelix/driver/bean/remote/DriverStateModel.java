/*
 * Holds a combined state response as a mutable bean. It has a top-level msg and boolean state plus
 * three nested sections under bank, car and info. Each section carries its own msg, boolean state
 * and int status, and the car section adds a car number, a car user item id and an int
 * vehiclePhotoState. All accessors read or overwrite fields directly. Nothing derives the
 * top-level state from the sections or keeps them in step.
 */
package com.obvelix.driver.bean.remote;

public class DriverStateModel{

    private String msg;
    private BankBean bank;
    private CarBean car;
    private InfoBean info;
    /**
     * state defaults to false when never set.
     */
    private boolean state;

    /**
     * The bank, car and info sections are null until set, so check them before reading their
     * fields.
     */
    public BankBean getBank() {
        return bank;
    }

    public CarBean getCar() {
        return car;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isState() {
        return state;
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Static nested class that can be created on its own. isState and getStatus read different
     * fields: one is the boolean state, the other the int status.
     */
    public static class BankBean {

        private String msg;
        private boolean state;
        private int status;

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public boolean isState() {
            return state;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * carNum and carUserItemId are plain strings; vehiclePhotoState is an int that reads 0 when
     * unset.
     */
    public static class CarBean {

        private String carNum;
        private String carUserItemId;
        private String msg;
        private boolean state;
        private int status;
        private int vehiclePhotoState;

        public String getCarNum() {
            return carNum;
        }

        public String getCarUserItemId() {
            return carUserItemId;
        }

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public int getVehiclePhotoState() {
            return vehiclePhotoState;
        }

        public boolean isState() {
            return state;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public void setCarUserItemId(String carUserItemId) {
            this.carUserItemId = carUserItemId;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVehiclePhotoState(int vehiclePhotoState) {
            this.vehiclePhotoState = vehiclePhotoState;
        }
    }

    /**
     * Has the same shape as BankBean but is a separate type, so the two cannot be assigned to each
     * other.
     */
    public static class InfoBean {

        private String msg;
        private boolean state;
        private int status;

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public boolean isState() {
            return state;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        /**
         * Stores any int; the boolean state field is not changed.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
