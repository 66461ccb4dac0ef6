/*
 * Pairs an id with a String-to-String map. Both start null, and the map is stored and returned by
 * reference, with no copy.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Map;

public class OutPeopleComplication  implements Serializable{


    private String id;
    private Map<String,String> followFormMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, String> getFollowFormMap() {
        return followFormMap;
    }

    public void setFollowFormMap(Map<String, String> followFormMap) {
        this.followFormMap = followFormMap;
    }

    @Override
    public String toString() {
        // The map prints through its own toString, so entry order follows the Map implementation
        // that was set.
        return "OutPeopleComplication{" +
                "id='" + id + '\'' +
                ", followFormMap=" + followFormMap +
                '}';
    }
}
