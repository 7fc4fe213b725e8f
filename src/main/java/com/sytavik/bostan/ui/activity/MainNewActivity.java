/*
 * Shows a header view and a horizontal row of topics. initPresenter fills mainTopicBeanList with
 * placeholder topics, and initView hands that list to a MainAdapter.
 */
package com.sytavik.bostan.ui.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.TopicBean;
import com.sytavik.bostan.ui.adapter.MainAdapter;

import databinding.MainNewBinding;

import java.util.ArrayList;
import java.util.List;

public class MainNewActivity extends BaseActivity{

    private MainNewBinding binding;
    private List<TopicBean> mainTopicBeanList = new ArrayList<>();

    private void initMainThemeList(){
        // Adds ten empty topics, each of type 0; running this again would append ten more.
        for (int i = 0; i < 10; i++) {
            TopicBean topicBean = new TopicBean();
            topicBean.setType(0);
            mainTopicBeanList.add(topicBean);
        }
    }

    @Override
    public void initPresenter() {
        initMainThemeList();
    }

    @Override
    public void initView() {
        binding = MainNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The Handler is created on the thread running initView and uses that thread's Looper.
        binding.headerView.setHandler(new Handler());

        // Horizontal and not reversed, so topics scroll sideways in list order.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.topicRecycler.setLayoutManager(manager);
        MainAdapter adapter = new MainAdapter(this, mainTopicBeanList, 2);
        binding.topicRecycler.setAdapter(adapter);

    }
}
