/*
 * Read-only record of one to-do entry: its title, description, button label and step, and the
 * order, waybill and car it concerns. No code in the class assigns a field, so fields hold values
 * only when filled reflectively, as a JSON mapper does.
 */
package com.obvelix.driver.bean.remote;

/**
 * step: 1 load, 2 unload with photo, 3 sign, 4 sign (photo first when forensicsWay is 1), 5 pound slip.
 */
public class TodoListItemModel {
    private String name;
    private String des;
    private String button;
    /**
     * Stays 0 when unfilled, which is none of the step values listed above.
     */
    private int step;
    private int orderId;
    private int waybillId;
    private int forensicsWay;
    private String carNum;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getButton() {
        return button;
    }

    public int getStep() {
        return step;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public int getForensicsWay() {
        return forensicsWay;
    }

    public String getCarNum() {
        return carNum;
    }
}
