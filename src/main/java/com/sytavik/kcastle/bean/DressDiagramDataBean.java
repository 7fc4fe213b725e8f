/*
 * Holds one diagram entry, two picture strings, an id, a type and a click flag, each in a plain
 * field with a getter and setter; isClick starts false and the strings start null.
 */
package com.sytavik.kcastle.bean;

public class DressDiagramDataBean {


    private String diagram;
    private int id;
    private String type;
    /**
     * Exposed as isClick() and setClick(boolean), the JavaBeans boolean form.
     */
    private boolean isClick;
    private String diagramDynamic;

    public String getDiagram() {
        return diagram;
    }

    public String getDiagramDynamic() {
        return diagramDynamic;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setDiagram(String diagram) {
        this.diagram = diagram;
    }

    public void setDiagramDynamic(String diagramDynamic) {
        this.diagramDynamic = diagramDynamic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
