/*
 * Shows fragments through a FragmentManager, with each call opening and committing its own
 * transaction. The add and switch paths hide the fragment already on screen rather than remove it,
 * while replaceFragment swaps it out. switchFragment uses the container id from the constructor or
 * from setContainerId, so one of these must set it before that call. Add and switch fall back to
 * the fragment's simple class name when the tag is empty, and that tag also names the back-stack
 * entry.
 */
package com.norverex.assistant.mp.util;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norverex.assistant.mp.ui.base.BaseFragment;

import java.util.List;

public class FragmentUtils {
    // 基本属性 fragmentManager
    private FragmentManager manager;
    /**
     * Read only by switchFragment. It stays 0 until the two-argument constructor or setContainerId
     * sets it.
     */
    private int mContainerId;

    // 构造
    public FragmentUtils(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentUtils(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.mContainerId = containerId;
    }

    public void setContainerId(int containerId) {
        this.mContainerId = containerId;
    }

    /**
     * 添加fragment到Stack中
     *
     * @param fragment
     */
    public void addFragment(BaseFragment fragment, int containerId, String tag) {
        List<Fragment> fs = manager.getFragments();
        // Skips the back-stack entry when the manager holds no fragments yet, so the first
        // fragment added is not pushed.
        addFragment(fragment, containerId, tag, fs.size()!=0);
    }
    public void addFragment(BaseFragment fragment, int containerId, boolean isNeedAddToBackStack) {
        addFragment(fragment, containerId, fragment.getClass().getSimpleName(), isNeedAddToBackStack);
    }

    public void addFragment(BaseFragment fragment, int containerId, String tag, boolean isNeedAddToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        String className = TextUtils.isEmpty(tag) ? fragment.getClass().getSimpleName() : tag;

        // The fragment now in the container is hidden, not removed, so its view and state stay
        // alive for a later show.
        BaseFragment fr = (BaseFragment) manager.findFragmentById(containerId);

        if (fr != null && fr.isAdded()) {
            transaction.hide(fr);
        }


        // An already-added fragment is only shown again. It gets no back-stack entry even when one
        // is requested.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, className);
            if (isNeedAddToBackStack) transaction.addToBackStack(className);
        }
        transaction.commit();
    }


    public void replaceFragmentWithTrans(BaseFragment fragment, int containerId, String tag, boolean isNeedAddToBackStack) {
    }

    /**
     * @param fragment 当前需要展示在屏幕上的fragment
     */


    public void switchFragment(BaseFragment fragment) {
        switchFragment(fragment, fragment.getClass().getSimpleName(), false);
    }

    public void switchFragment(BaseFragment fragment, String tag, boolean isNeedAddToBackStack) {

        // 开启fragment事务
        FragmentTransaction transaction = manager.beginTransaction();

        String currTag = TextUtils.isEmpty(tag) ? fragment.getClass().getSimpleName() : tag;

        // 如果界面中包含该fragment 则将本次的数据替换掉
        BaseFragment f = (BaseFragment) manager.findFragmentByTag(currTag);
        if (f != null) {
            fragment = f;
        }
        // 判断当前界面是否包含了此fragment
        if (fragment.isAdded()) {//有
            transaction.show(fragment);
        } else {//没有
            // New fragments always go into mContainerId, whatever container the reused fragment
            // came from.
            transaction.add(mContainerId, fragment, currTag);
        }

        if (manager.getFragments() != null) {
            for (Fragment fra : manager.getFragments()) {
                // Every fragment other than the one being shown is hidden.
                if (fra != null && fra != fragment)
                    transaction.hide(fra);
            }
        }
        // The entry records the show and the hides together, so popping it reverses the whole
        // switch.
        if (isNeedAddToBackStack) transaction.addToBackStack(currTag);
        // 提交事务
        transaction.commit();
    }

    /**
     * 替换fragment，允许状态丢失时提交
     *
     * @param containerId
     * @param fragment
     * @param tag
     */
    public void replaceFragment(BaseFragment fragment, int containerId, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        // Allows the commit after the host has saved its state, but the change is lost if that
        // state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 替换fragment，可选加入回退栈
     *
     * @param containerId
     * @param fragment
     * @param tag
     * @param isNeedAddToBackStack
     */
    public void replaceFragment(BaseFragment fragment, int containerId, String tag, boolean isNeedAddToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (isNeedAddToBackStack) {
            // Popping this entry undoes the replace and brings back the fragment it removed.
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }


    /**
     * 根据ID查找Fragment
     *
     * @param layoutContainerId
     */
    public Fragment getFragmentById(int layoutContainerId) {
        // Returns the fragment most recently added to that container, or null if there is none.
        return this.manager.findFragmentById(layoutContainerId);
    }

    /**
     * 根据 tag 查找Fragment
     *
     * @param tag
     */
    public Fragment getFragmentByTag(String tag) {
        return this.manager.findFragmentByTag(tag);
    }


}
