package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Time periods of a schedule and the patient groups that may book it.
 */
public class OutGuaHaoTimePeriod implements Serializable {

    /** 时段 */
    private List<Period> list;
    /** 人群 */
    private List<Group> groups;

    public OutGuaHaoTimePeriod() {
    }

    public List<Period> getList() {
        return list;
    }

    public void setList(List<Period> list) {
        this.list = list;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    /**
     * One bookable time period.
     */
    public static class Period implements Serializable {

        /** 时段id */
        private String pointId;
        /** 序号 */
        private String seq;
        /** 时段 */
        private String schTime;

        public Period() {
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getSchTime() {
            return schTime;
        }

        public void setSchTime(String schTime) {
            this.schTime = schTime;
        }
    }

    /**
     * A patient group and the extra fields (plugins) booking needs.
     */
    public static class Group implements Serializable {

        /** 人群类型 */
        private String groupType;
        /** 人群说明 */
        private String groupComment;
        /** 附加项 */
        private List<Plugin> plugins;

        public Group() {
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public String getGroupComment() {
            return groupComment;
        }

        public void setGroupComment(String groupComment) {
            this.groupComment = groupComment;
        }

        public List<Plugin> getPlugins() {
            return plugins;
        }

        public void setPlugins(List<Plugin> plugins) {
            this.plugins = plugins;
        }

        /**
         * An extra field the group needs when booking (such as a card number and password).
         */
        public static class Plugin implements Serializable {

            public Plugin() {
            }
        }
    }
}
