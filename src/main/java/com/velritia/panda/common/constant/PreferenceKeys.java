/*
 * Defines the constant key strings for stored settings and flags, and each value is the snake_case
 * form of its field name. Changing a value makes it a different key from the one any earlier
 * stored entry used.
 */
package com.velritia.panda.common.constant;

public class PreferenceKeys {

    /**
     * 开启或关闭语音播报
     **/
    public static final String managerSpeech = "manager_speech";

    /**
     * 开启或关闭蓝牙打印
     **/
    public static final String managerPrint = "manager_print";
    /**
     * 店员语音播报
     **/
    public static final String clerkSpeech = "clerk_speech";

    /**
     * 店员打印
     **/
    public static final String clerkPrint = "clerk_print";

    /**
     * Keys without a doc comment carry only their string value. Renaming the field is harmless as
     * long as the string stays the same, since the string is what names the stored entry.
     */
    public static final String notice = "notice";

    public static final String noticeMarquee = "notice_marquee";

    /**
     * 服务器环境.正式与测试
     **/
    public static final String environment = "environment";

    public static final String systemPush = "system_push";

    /**
     * 蓝牙打印机地址
     **/
    public static final String btPrintersAddress = "bt_printers_address";

    /**
     * 蓝牙打印机自动打印
     **/
    public static final String btPrinterAutoPrint = "bt_printer_auto_print";

    /**
     * 消息轮询时间
     */
    public static final String systemMsgTime = "system_msg_time";

    /**
     * The first key is the base name, and the other three add one suffix each to the
     * gathering_payee_filter prefix.
     */
    public static final String gatheringPayeeFilter = "gathering_payee_filter";
    public static final String gatheringPayeeFilterDevices = "gathering_payee_filter_devices";
    public static final String gatheringPayeeFilterQuota = "gathering_payee_filter_quota";
    public static final String gatheringPayeeFilterPoundage = "gathering_payee_filter_poundage";

    /**
     * These follow the same base-plus-suffix pattern, with one suffix per message category after
     * red_point_message.
     */
    public static final String redPointMessage = "red_point_message";
    public static final String redPointMessageGathering = "red_point_message_gathering";
    public static final String redPointMessageWithdrawal = "red_point_message_withdrawal";
    public static final String redPointMessageActive = "red_point_message_active";

    /**
     * 营销点的显示
     */
    public static final String showMarketingPoint = "show_marketing_point";

    /**
     * 手机号后期绑定型的卡添加方式警告提示
     */
    public static final String showCardAddWarning = "show_card_add_warning";

    /**
     * 固定金额收银
     */
    public static final String cashInConstantAmount = "cash_in_constant_amount";

    /**
     * 第一次安装提醒
     */
    public static final String firstInstalled = "first_installed";

}
