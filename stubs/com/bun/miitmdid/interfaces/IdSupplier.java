// Stand-in for the MSA device-identifier SDK's id supplier (see README).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
