/*
 * Plain view holder for one service task row: its name, its parent's name, a task project, and the
 * isDo flag.
 */
package com.telvevio.dhcontrol.model;

public class ServiceTaskView {
    private String name;
    /**
     * A primitive boolean, so it defaults to false and is never null. Its accessors isDo and setDo
     * make bean introspection treat it as a property named do.
     */
    private boolean isDo;
    private String taskProject;
    private String parentName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
        // Leaves out taskProject, so two views that differ only there print the same text.
        return "parent="+parentName+";name="+name+";isDo="+isDo;
    }
}
