package woyou.aidlservice.jiuiv5;

/**
 * 替身（商米内置打印服务的 ICallback）：打印结果回调；本项目调用时都传 null。
 */
public interface ICallback {
}
