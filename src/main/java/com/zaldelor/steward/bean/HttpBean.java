package com.zaldelor.steward.bean;

/**
 * 只关心结果的接口应答
 */
public class HttpBean extends BaseBean {
}
