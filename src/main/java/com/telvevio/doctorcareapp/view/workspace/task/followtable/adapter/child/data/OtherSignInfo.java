/*
 * Plain data holder for one other-sign row; all three fields are public, set by the constructor
 * and mutable.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.data;

/**
 * 其他体征：一行的序号（行的标识）、体征名称和体征值
 */
public class OtherSignInfo {
    public int index;
    public String name;
    public String value;

    public OtherSignInfo(int index, String name, String value) {
        this.index = index;
        this.name = name;
        this.value = value;
    }
}
