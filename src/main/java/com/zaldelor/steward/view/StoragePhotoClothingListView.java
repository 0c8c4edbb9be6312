package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.StorageListBean;

import java.util.List;

/**
 * 入库拍照：一个订单号或衣物条码下的衣物。
 */
public interface StoragePhotoClothingListView extends BaseView {
    /** 衣物列表 */
    void queryClothingListSuccess(List<StorageListBean.ProListBean> model);

    /** 请求结束（成功或失败） */
    void loadfinish();
}
