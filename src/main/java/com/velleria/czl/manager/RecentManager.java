/*
 * Keeps most-recently-used lists in two forms. The static updateData reorders a material adapter's
 * rows, moving the chosen item to the front and keeping the final row pinned at the end. The
 * generic instance keeps a list of at most maxSize items, unique by an id from IdProvider, with
 * the newest first. Callers of the instance get copies through getList, so they cannot change its
 * internal order.
 */
package com.velleria.czl.manager;

import android.text.TextUtils;

import com.velleria.czl.aiui.adapter.tweet.MontageTweetMaterialAdapter2;
import com.velleria.czl.network.bean.MaterialBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecentManager<T> {

    /**
     * 将选中的素材移到列表首位，最多保留3项，末尾项保持不变
     * @param stadapter  素材列表
     * @param selectedStar 选中的素材
     */
    public static void updateData(MontageTweetMaterialAdapter2 stadapter,MaterialBean selectedStar){
        if (stadapter != null && selectedStar!=null){
            List<MaterialBean> localStars = stadapter.getData();
            if (localStars != null && !localStars.isEmpty()){
                int size = localStars.size();
                // The last row is held aside and re-added at the end, so it always stays last.
                // Only the rows before it are reordered.
                MaterialBean moreBean = localStars.get(size-1);
                List<MaterialBean> temp = new ArrayList<>();
                for (int i = 0; i < size-1; i++) {
                    MaterialBean be = localStars.get(i);
                    if (!TextUtils.equals(be.id, selectedStar.id)) {
                        temp.add(be);
                    }
                }
                temp.add(0,selectedStar);
                // Example: [A,B,C,D,More] with C selected becomes [A,B,D], then [C,A,B,D], then
                // [C,A,B] after trimming, and finally [C,A,B,More]. A list holding only [More]
                // becomes [S,More].
                while (temp.size() > 3) {
                    temp.remove(temp.size() - 1);
                }
                temp.add(moreBean);
                stadapter.setNewInstance(temp);
                stadapter.setSelectedPosition(0);
            }

        }
    }

    public interface IdProvider<T> {
        String getId(T item);
    }

    private final int maxSize;
    private final LinkedList<T> recentList = new LinkedList<>();
    private final IdProvider<T> idProvider;

    public RecentManager(int maxSize, IdProvider<T> idProvider) {
        this.maxSize = maxSize;
        this.idProvider = idProvider;
    }

    /**
     * 初始化默认列表
     */
    public void initDefault(List<T> defaultItems) {
        // Items are added in order, each going to the head, so defaults [A,B,C] end up as [C,B,A].
        recentList.clear();
        if (defaultItems != null) {
            for (T item : defaultItems) {
                add(item);
            }
        }
    }

    /**
     * 添加一项（去重 + 保证唯一性）
     */
    public void add(T item) {
        String newId = idProvider.getId(item);
        // 移除相同 ID 项
        for (int i = 0; i < recentList.size(); i++) {
            T old = recentList.get(i);
            if (idProvider.getId(old).equals(newId)) {
                recentList.remove(i);
                break;
            }
        }
        // 添加到头部
        recentList.addFirst(item);
        // 超出最大限制则移除最久未使用的
        if (recentList.size() > maxSize) {
            recentList.removeLast();
        }
    }

    /**
     * 获取当前最近列表（拷贝一份，避免外部修改）
     */
    public List<T> getList() {
        return new LinkedList<>(recentList);
    }
}
