/*
 * Describes one task item by its name, project and parent name, plus whether it has been done,
 * with a short semicolon-separated toString.
 */
package com.telvevio.dhcontrol.manager.model.view;

public class ServiceTaskView {
    /**
     * 任务项名称
     */
    private String name;
    /**
     * 项目名称
     */
    private String taskProject;
    /**
     * 是否完成任务
     */
    private boolean isDo;
    /**
     * 父级名称
     */
    private String parentName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The isDo/setDo pair exposes the boolean as a bean property named do; the field stays false
     * until setDo is called.
     */
    public boolean isDo() {
        return isDo;
    }

    public void setDo(boolean isDo) {
        this.isDo = isDo;
    }

    public String getTaskProject() {
        return taskProject;
    }

    public void setTaskProject(String taskProject) {
        this.taskProject = taskProject;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    public String toString() {
        return "parent=" + parentName + ";name=" + name + ";isDo=" + isDo;
    }
}
