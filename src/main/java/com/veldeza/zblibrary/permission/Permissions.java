package com.veldeza.zblibrary.permission;

/**
 * Internal enum representing the three possible states of a given permission.
 */
enum Permissions {
  /**
   * Package-private, so code outside this package cannot use these states.
   */
  GRANTED,
  DENIED,
  NOT_FOUND
}
