/*
 * Keeps undo and redo history for drawn paths in two bounded stacks. save pushes onto the save
 * stack and clears the delete stack. popSaves moves the top path onto the delete stack, and
 * popDelete moves it back without clearing. A third stack of capacity 100 records every path
 * passed through save, including redone ones, and clearAll leaves it untouched. An optional
 * StateChangeListener receives availability flags as the stacks change.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.bean.CustomPath;

public class PathCache {
    private SizedStack<CustomPath> saveCache;
    private SizedStack<CustomPath> deleteCache;
    private SizedStack<CustomPath> allCache;
    private StateChangeListener mListener;

    /**
     * size1 bounds the save stack and size2 the delete stack; pushing past a bound drops the
     * oldest path.
     */
    public PathCache(int size1,int size2) {
        saveCache = new SizedStack<CustomPath>(size1);
        deleteCache = new SizedStack<CustomPath>(size2);
        allCache=new SizedStack<>(100);
    }
    public PathCache(int size) {
        saveCache = new SizedStack<CustomPath>(size);
        deleteCache = new SizedStack<CustomPath>(size);
        allCache=new SizedStack<>(100);
    }

    public void setStateChangeListener(StateChangeListener l){
        mListener=l;
    }

    public CustomPath save(CustomPath path) {
        return save(path, true);
    }

    /**
     * isNewStart is true for a new path from the public save and false when popDelete restores
     * one, so the remaining redo entries survive a redo.
     */
    private CustomPath save(CustomPath path, boolean isNewStart) {
        //每当有新保存的路径段，删除缓存段清空 重做缓存功能不可用
        if (isNewStart) {
            deleteCache.clear();
            if (mListener!=null)
                mListener.onDeleteCacheStateChanged(true);
        }

        // These checks run before the push, so they see the old size. For example, with one path
        // stored, adding a second reports onSaveCacheStateChanged(false).
        if (saveCache.getSize() == 1) {
            if (mListener!=null)
                mListener.onSaveCacheStateChanged(false);
        } else if (isNewStart || (!saveCache.isEmpty())) {//新增一段轨迹时
            if (isNewStart && mListener!=null)
                mListener.onDeleteCacheStateChanged(true);
        } else {
            if (mListener!=null)
                mListener.onSaveCacheStateChanged(false);
        }

        allCache.push(path);

        // Returns the path evicted from the bottom of the save stack when it was full, otherwise
        // null.
        return saveCache.push(path);
    }
    /**撤销*/
    public CustomPath popSaves() {
        if (saveCache.isEmpty()) {
            return null;
        }

        //删除轨迹像素块
        CustomPath path = saveCache.pop();

        //已删除缓存栈空（撤销功能不可用）
        if ((saveCache.isEmpty()) || (saveCache.getSize() == 1)) {
            // Fires after the pop when one or no paths remain on the save stack.
            if (mListener!=null)
                mListener.onSaveCacheStateChanged(true);
        }

        if (path != null) {
            //pop  Available
            pushToDeleteCache(path);
        }

        // The caller receives a new CustomPath built from the popped path; the popped instance
        // itself is the one pushed onto the delete stack.
        return new CustomPath(path);
    }
    /** 重做 */
    public CustomPath popDelete() {
        if (deleteCache.isEmpty()) {
            return null;
        }

        //弹出像素块
        CustomPath path = deleteCache.pop();
        //已删除缓存栈空（重做功能不可用）
        if (deleteCache.isEmpty()) {
            if (mListener!=null)
                mListener.onDeleteCacheStateChanged(true);
        }

        //restore   Available
        save(path, false);
        // save(path, false) has already put this path back on both the save stack and the
        // 100-entry history.
        return new CustomPath(path);
    }

    public CustomPath getSaveTop(){
        if (saveCache.isEmpty()) {
            return null;
        }
        return new CustomPath(saveCache.getTop());
    }

    public CustomPath getDeleteTop(){
        if (deleteCache.isEmpty()) {
            return null;
        }
        return new CustomPath(deleteCache.getTop());
    }
    private CustomPath pushToDeleteCache(CustomPath path) {

        // Only the change from empty to non-empty is reported, and it is reported with false.
        if (deleteCache.isEmpty()) {
            if (mListener != null)
                mListener.onDeleteCacheStateChanged(false);
        }

        return deleteCache.push(path);
    }
    /*删除所有轨迹*/
    public void clearAll() {
        //已删除缓存栈空（重做功能不可用）
        if (!deleteCache.isEmpty()) {
            if (mListener!=null)
                mListener.onDeleteCacheStateChanged(true);
        }
        //删除缓存栈空  （撤销功能不可用）
        if (!saveCache.isEmpty()) {
            if (mListener!=null)
                mListener.onSaveCacheStateChanged(true);
        }

        // The listener calls above fire before the clears, and only for stacks that held
        // something.
        deleteCache.clear();
        saveCache.clear();
    }

    public interface StateChangeListener {
        //缓存操作状态改变时监听（是否可用）
        void onSaveCacheStateChanged(boolean isEnable);
        void onDeleteCacheStateChanged(boolean isEnable);
    }
}
