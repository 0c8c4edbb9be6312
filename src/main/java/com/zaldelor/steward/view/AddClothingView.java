package com.zaldelor.steward.view;

import com.zaldelor.steward.bean.AddClothingItem;

import java.util.List;

/**
 * 添加衣物的选项页（项目、衣物、服务、附件、颜色、瑕疵、洗后效果、品牌、附加服务）。
 */
public interface AddClothingView {
    /** 全部列表的一页 */
    void getProjectSuccess(List<AddClothingItem> model);

    /** 搜索结果的一页 */
    void getSearchDataSuccess(List<AddClothingItem> transdata);

    /** 一次请求结束 */
    void requestDataFinish();

    /** 请求失败，message 为提示 */
    void loadFail(String message);
}
