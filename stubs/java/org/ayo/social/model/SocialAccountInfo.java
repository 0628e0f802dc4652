package org.ayo.social.model;

/**
 * 替身：代替 ayo 库的 SocialAccountInfo。
 */
public class SocialAccountInfo {

    public String openid;
}
