/*
 * Holds one result; lacks the library's equals and hashCode.
 */
package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for the permission library's result for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
