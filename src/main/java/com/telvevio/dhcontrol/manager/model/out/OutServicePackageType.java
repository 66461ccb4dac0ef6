/*
 * Pairs a package level name with an id and an area code through plain accessors; unlike the other
 * shown beans in this package it does not implement Serializable, and its toString quotes the two
 * text fields.
 */
package com.telvevio.dhcontrol.manager.model.out;

/**
 * <p>套餐</p>
 */
public class OutServicePackageType{
    /**
     * id
     */
    private Long id;
    /**
     * 套餐等级
     */
    private String packageLevel;
    /**
     * 所在地区
     */
    private String areaId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageLevel() {
        return packageLevel;
    }

    public void setPackageLevel(String packageLevel) {
        this.packageLevel = packageLevel;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * A null packageLevel prints as packageLevel='null', while a null id prints bare.
     */
    @Override
    public String toString() {
        return "OutServicePackageType{" +
                "id=" + id +
                ", packageLevel='" + packageLevel + '\'' +
                ", areaId='" + areaId + '\'' +
                '}';
    }
}
