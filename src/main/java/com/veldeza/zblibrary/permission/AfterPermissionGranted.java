package com.veldeza.zblibrary.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation that marks a method to be called once permissions are granted. requestCode is required.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {
  /**
   * The request code whose grant should trigger the annotated method. Runtime retention lets it be
   * read by reflection.
   */
  int value();
}
