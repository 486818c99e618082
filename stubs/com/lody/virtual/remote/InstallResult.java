// Stand-in for the VirtualApp engine's install outcome (com.lody.virtual.remote.InstallResult).
package com.lody.virtual.remote;

public class InstallResult {
    public boolean isSuccess;
    public String packageName;
    public String error;
}
