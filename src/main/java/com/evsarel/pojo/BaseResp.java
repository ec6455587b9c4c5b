package com.evsarel.pojo;

/**
 * 服务器返回对象的基类
 */
public class BaseResp {
}
