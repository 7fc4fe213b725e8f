/*
 * Lets a subclass handle only plain item clicks: onItemClick forwards to SimpleOnItemClick, while
 * child clicks and all long clicks are ignored.
 */
package com.sytavik.kcastle.base;

import android.view.View;

import com.sytavik.kcastle.base.baseadapter.BaseQuickAdapter;
import com.sytavik.kcastle.base.baseadapter.SimpleClickListener;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleOnItemClick(adapter,view,position);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Receives the adapter, the clicked view and the position exactly as onItemClick got them.
     */
    public abstract  void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

}
