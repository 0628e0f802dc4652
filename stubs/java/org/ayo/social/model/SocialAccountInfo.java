/*
 * 替身：代替 ayo 库的 SocialAccountInfo。
 */
package org.ayo.social.model;

public class SocialAccountInfo {

    public String openid;
}
