/*
 * Serializable pair of bank name and bank number strings, readable only through getters.
 */
package com.obvelix.driver.bean.remote;

import java.io.Serializable;

public class BankInfoModel implements Serializable {
    private String bank_name;
    private String bank_number;

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }
}
