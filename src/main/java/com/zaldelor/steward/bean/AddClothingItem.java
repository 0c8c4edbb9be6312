/*
 * Data holder for one selectable option when adding clothing. It mixes fields filled from the
 * server response with fields the client sets while the user makes choices.
 */
package com.zaldelor.steward.bean;

/**
 * 入库添加衣物时的可选项（项目、衣物、服务、颜色、瑕疵、品牌、附加服务等）
 */
public class AddClothingItem {
    private String id;
    private String name;
    private String price; // 单价（元），只用于显示
    private String businessId;
    private int isCustomNum; // 1 表示数量由用户输入
    private String unitText;
    private boolean check; // 客户端选中状态
    /**
     * Quantity kept as text; it is not parsed or range-checked here.
     */
    private String count; // 客户端：数量
    private String unitpice; // 客户端：显示用的单价文字
    private int enterPos; // 客户端：所在页
    private boolean singe; // 客户端：是否单选
    private int position; // 客户端：在全部列表中的位置
    private String selectDesc; // 客户端：多选结果（JSON 数组文字）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * Returns the raw int as received. Only 1 marks a user-entered count, so callers compare
     * against 1 rather than treating the value as a boolean.
     */
    public int getIsCustomNum() {
        return isCustomNum;
    }

    public String getUnitText() {
        return unitText;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setUnitpice(String unitpice) {
        this.unitpice = unitpice;
    }

    public int getEnterPos() {
        return enterPos;
    }

    public void setEnterPos(int enterPos) {
        this.enterPos = enterPos;
    }

    public boolean isSinge() {
        return singe;
    }

    public void setSinge(boolean singe) {
        this.singe = singe;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectDesc(String selectDesc) {
        this.selectDesc = selectDesc;
    }
}
