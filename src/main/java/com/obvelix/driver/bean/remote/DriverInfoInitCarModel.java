/*
 * Extends the init model with its own private policy, signature and spaces fields. The overridden
 * accessors use these fields even when called through a base-class reference. The parent's Java
 * serialization keeps only these three fields, and inherited ones come back at defaults.
 */
package com.obvelix.driver.bean.remote;

import java.io.Serializable;
import java.util.List;

public class DriverInfoInitCarModel extends DriverInfoInitModel implements Serializable{

    private String policy;
    private String signature;
    private List<String> spaces;

    @Override
    public String getPolicy() {
        return policy;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public List<String> getSpaces() {
        return spaces;
    }

    @Override
    public void setPolicy(String policy) {
        this.policy = policy;
    }

    @Override
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public void setSpaces(List<String> spaces) {
        this.spaces = spaces;
    }
}
