/*
 * Holds two Strings, contract and notice, in a Serializable bean. With no serialVersionUID
 * declared, Java serialization derives one from the class shape, so adding or removing fields
 * changes it and older serialized instances no longer deserialize.
 */
package com.obvelix.driver.bean.remote;

import java.io.Serializable;

public class ContractDataModel implements Serializable {

    private String contract;
    private String notice;

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
