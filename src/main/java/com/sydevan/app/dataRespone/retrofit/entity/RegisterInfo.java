/*
 * Public fields for a registered account, with the same field set and types as LoginInfo.
 */
package com.sydevan.app.dataRespone.retrofit.entity;

import java.util.List;

public class RegisterInfo {

    public String email;
    public String icon;
    public int id;
    public String password;
    public String token;
    public int type;
    public String username;
    public List<?> chapterTops;
    public List<?> collectIds;
}
