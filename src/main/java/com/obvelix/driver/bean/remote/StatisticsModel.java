/*
 * Four read-only int counts: total, completed, applying and canceled. Nothing here checks that the
 * parts add up to total.
 */
package com.obvelix.driver.bean.remote;

public class StatisticsModel {
    private int total;
    private int completed;
    private int applying;
    private int canceled;

    public int getTotal() {
        return total;
    }

    public int getCompleted() {
        return completed;
    }

    public int getApplying() {
        return applying;
    }

    public int getCanceled() {
        return canceled;
    }
}
