package app.util.areacode;

import com.sytavik.kcastle.bean.AreaCode;

/**
 * One row of a grouped list: the area code it shows, the name of the group it belongs to, and
 * whether it is the first row of that group (the row GroupItemDecoration draws a header above).
 */
public abstract class GroupItem {

    private AreaCode areaCode;

    public GroupItem(AreaCode areaCode) {
        this.areaCode = areaCode;
    }

    public AreaCode getAreaCode() {
        return areaCode;
    }

    /**
     * The text of the header; when it is null no header is drawn.
     */
    public abstract String getGroupName();

    public abstract boolean isHead();
}
