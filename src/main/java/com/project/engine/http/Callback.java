package com.project.engine.http;

/**
 * Both success and failure arrive through this one method, told apart by isOK.
 */
public interface Callback {
    /**
     * 回调接口
     *
     * @param isOK    true 加载成功 ，false加载失败
     * @param message 加载的信息，可能为异常，可能为结果信息
     */
    public void exec(boolean isOK, Object message);
}
