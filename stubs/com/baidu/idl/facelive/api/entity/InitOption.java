// Stands in for the Baidu face liveness SDK (not on Maven Central): the licence the liveness module starts with.
package com.baidu.idl.facelive.api.entity;

public class InitOption {
    public String licenseKey;
    public String licenseFileName;
}
