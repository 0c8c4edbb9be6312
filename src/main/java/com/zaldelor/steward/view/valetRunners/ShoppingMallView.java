package com.zaldelor.steward.view.valetRunners;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.businessWholeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单商城：业务分类，以及选好衣物后去下单或估价。
 */
public interface ShoppingMallView extends BaseView {
    /**
     * 下单的数据已备好：mBusinessArray 为所选业务（JSON 文字 [{id, name}]），mStringBeanData 为所选衣物，
     * service 为所选衣物的 JSON 文字（下单接口的 proPriceDesc）
     */
    void createOrderSucceed(String mBusinessArray, ArrayList<StringBean> mStringBeanData, String service);

    /** 估价的衣物已备好 */
    void valuationSucceed(ArrayList<StringBean> mStringBeanData);

    /** 业务分类（每个业务一页） */
    void businessWholeSucceed(List<businessWholeBean> mIncomeDetailbBean);
}
