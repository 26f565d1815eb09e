/*
 * A checked exception that carries only a message string.
 */
package com.veldeza.zblibrary.rx;

/**
 * 用于异常的处理
 */
public class ServerException extends Exception{
    public ServerException(String msg) {
        super(msg);
    }
}
