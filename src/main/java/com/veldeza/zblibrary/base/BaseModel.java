/*
 * Empty interface with no methods, used as a common model type.
 */
package com.veldeza.zblibrary.base;

public interface BaseModel {
}
