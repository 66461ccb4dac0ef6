/*
 * One region of an area dictionary: its code, its name and the code of its parent region. Equality
 * and hashing use only the code.
 */
package com.telvevio.dhcontrol.model;

/**
 * 区域字典（用于地址访问接口）
 *
 */
public class OutAreaDictionary {
    private String id;//代码
    private String name;//名称
    private String pAreaId;//上级区域代码

    public OutAreaDictionary() {
    }

    public OutAreaDictionary(String id, String name, String pAreaId) {
        this.id = id;
        this.name = name;
        this.pAreaId = pAreaId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getpAreaId() {
        return pAreaId;
    }

    public void setpAreaId(String pAreaId) {
        this.pAreaId = pAreaId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Entries with the same id are equal even when name or pAreaId differ, and two null ids
        // count as equal, so a HashSet keeps only the first of such entries.
        OutAreaDictionary that = (OutAreaDictionary) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing id alone; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "OutAreaDictionary{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", pAreaId='" + pAreaId + '\'' +
                '}';
    }
}
