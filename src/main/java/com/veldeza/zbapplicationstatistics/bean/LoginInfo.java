/*
 * Holds a user's account details and session id. It implements Serializable with an explicit
 * serialVersionUID, so Java serialization does not derive the id from the class shape. shopId is a
 * boxed Long and may be null, while id is a primitive long that defaults to zero.
 */
package com.veldeza.zbapplicationstatistics.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String userName;
    private String name;
    private String image;
    private int userType;
    private Long shopId;
    private String sessionId;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getUserType() {
        return userType;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
