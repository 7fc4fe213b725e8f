// Stand-in for the WheelView library's com.wx.wheelview.adapter.BaseWheelAdapter (no registry here
// serves the library): turns the wheel's items into row views.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> {

    protected List<T> mList = new ArrayList<>();

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
    }

    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /** A view showing item {@code position}; {@code convertView} may be reused. */
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
