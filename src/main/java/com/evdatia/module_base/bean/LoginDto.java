/*
 * Holds only a token string, null until set.
 */
package com.evdatia.module_base.bean;

public class LoginDto {

    public String token;
}
