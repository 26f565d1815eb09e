package com.veldeza.zblibrary.base;

/**
 * The answer of an upload: the same shape as BaseResponse.
 */
public class BaseResultEntity<T> extends BaseResponse<T> {
}
