/*
 * Public fields for a login account record; List<?> leaves the element type of both lists open.
 */
package com.sydevan.app.dataRespone.retrofit.entity;

import java.util.List;

public class LoginInfo {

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
