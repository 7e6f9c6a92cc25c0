/*
 * Collects regular expressions for checking phone numbers, names, usernames, passwords, digit
 * strings and emails. The private constructor keeps the class a pure constant holder.
 */
package com.velritia.panda.common.constant;

public class RegexPatterns {
    private RegexPatterns() {
    }

    /**
     * Matches exactly eleven digits that start with 1 and then 3 to 9, so 13812345678 matches and
     * 12812345678 does not.
     */
    public static final String phoneRegex = "^[1][3-9][0-9]{9}$";
    public static final String name1To30Regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$";
    public static final String username5To30Regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{5,30}$";
    public static final String username3To30Regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{3,30}$";
    public static final String password6To30Regex = "^.{6,30}$";
    public static final String password6Regex = "^.{6}$";
    public static final String chineseNameWithSpaceRegex = "^[\u4e00-\u9fa5\\s]{4,}$";
    public static final String chineseName4PlusRegex = "^[\u4e00-\u9fa5]{4,}$";
    public static final String chineseName2PlusRegex = "^[\u4e00-\u9fa5]{2,}$";
    public static final String digits8To30Regex = "^\\d{8,30}$";
    public static final String emailRegex = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
}
