/*
 * Adapts an AreaCode to GroupItem by handing it to the superclass. getGroupName answers with the
 * index string and isHead with the top flag, and both are fixed at construction.
 */
package com.sytavik.kcastle.bean;

import app.util.areacode.GroupItem;

public class AreaCodeItem extends GroupItem {

    private String index;
    private boolean top;

    public AreaCodeItem(AreaCode areaCode, String index, boolean top) {
        super(areaCode);
        this.index = index;
        this.top = top;
    }

    @Override
    public String getGroupName() {
        return index;
    }

    @Override
    public boolean isHead() {
        return top;
    }

}
