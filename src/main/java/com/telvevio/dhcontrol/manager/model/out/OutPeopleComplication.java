/*
 * Pairs an id with a string-keyed map of complication entries. The map starts null, and the getter
 * returns the same reference the setter stored, so a change made through either side is seen by
 * both.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.Map;

/**
 * 居民患者的合并症实体
 */

public class OutPeopleComplication implements Serializable {
    private Long id; //id
    private Map<String, String> followFormMap; //合并症实体

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    //合并症
    public Map<String, String> getFollowFormMap() {
        return followFormMap;
    }
    public void setFollowFormMap(Map<String, String> followFormMap) {
        this.followFormMap = followFormMap;
    }
    @Override
    public String toString() {
        return "OutPeopleComplication{" +
                "id=" + id +
                ", followFormMap=" + followFormMap +
                '}';
    }
}
