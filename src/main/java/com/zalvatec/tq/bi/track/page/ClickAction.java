/*
 * Gathers click-event names as public string constants, each set once by its own
 * StringDecoder.decode call. The calls run when the class is initialized, in declaration order
 * from top to bottom. No constant depends on another. The values are worked out at run time, so
 * they are never inlined into callers.
 */
package com.zalvatec.tq.bi.track.page;

import com.zalvatec.tq.StringDecoder;

/**
 * 点击事件
 */
public class ClickAction {

    /**
     * Reading any field in this class first forces class initialization, which runs every decode
     * call below, not only the one for the field being read.
     */
    public static final String HOME_ONE_CLEAN = StringDecoder.decode("");

    public static final String HOME_BOOSTER = StringDecoder.decode("");

    public static final String HOME_BAR_BOOSTER = StringDecoder.decode("");

    public static final String HOME_TIKTOK = StringDecoder.decode("");

    public static final String HOME_WATERMELON_VIDEO_CLEAN = StringDecoder.decode("");

    public static final String HOME_KUAI_SHOU_VIDEO_CLEAN = StringDecoder.decode("");

    public static final String HOME_COOLER = StringDecoder.decode("");

    public static final String HOME_POWER = StringDecoder.decode("");

    public static final String POWER_SAVE = StringDecoder.decode("");

    public static final String POWER_BATCH_PROCESSING = StringDecoder.decode("");

    public static final String HOME_SECURITY_CENTER = StringDecoder.decode("");

    public static final String HOME_DAILY_SMILE = StringDecoder.decode("");

    /**
     * This field and HOME_KUAI_SHOU_VIDEO_CLEAN come from separate decode calls, and nothing here
     * links the two values, so a caller must use the one the receiving side expects.
     */
    public static final String KUAI_SHOW_VIDEO_CLEAN = StringDecoder.decode("");


    /**
     * None of these values is a compile-time constant, so they cannot be switch case labels;
     * callers must compare them with equals.
     */
    public static final String VOLUME_UP_APPLY = StringDecoder.decode("");

    public static final String VOLUME_UP_OPEN_PA = StringDecoder.decode("");

    public static final String VOLUME_UP_CLOSE_PA = StringDecoder.decode("");


    /**
     * These fields are static final, so each reference is fixed once initialization ends, and
     * String values cannot be changed by callers.
     */
    public static final String WECHAT_CLEAN_NOW = StringDecoder.decode("");

    public static final String WECHAT_GO_CLEAN = StringDecoder.decode("");

    public static final String WECHAT_DELETE = StringDecoder.decode("");

    public static final String WECHAT_SAVE = StringDecoder.decode("");


    /**
     * Callers that read these fields see the values decode returns at run time, so a change to the
     * decoder's output takes effect without recompiling those callers.
     */
    public static final String HOME_NOTIFICATION_CLEAN = StringDecoder.decode("");

    public static final String NOTIFICATION_CLEAN_PRIVACY = StringDecoder.decode("");

    public static final String NOTIFICATION_CLEAN_NOW_CLEAN = StringDecoder.decode("");

    public static final String NOTIFICATION_CLEAN_MANAGE = StringDecoder.decode("");

    public static final String HOME_VIRUS_CLEAN = StringDecoder.decode("");

    public static final String VIRUS_OPEN_ALL = StringDecoder.decode("");

    public static final String WIFI_GAME_ADD = StringDecoder.decode("");

    public static final String WIFI_VIDEO_ADD = StringDecoder.decode("");


    /**
     * Fields in a block share a name prefix only; the class adds no structure or lookup by group,
     * so callers refer to each field directly.
     */
    public static final String APP_MANAGE = StringDecoder.decode("");

    public static final String APP_MANAGE_UNINSTALL = StringDecoder.decode("");

    public static final String APP_MANAGE_SEARCH = StringDecoder.decode("");


    public static final String GAME = StringDecoder.decode("");

    public static final String GAME_ADD_APP = StringDecoder.decode("");

    public static final String GAME_ACCELERATE = StringDecoder.decode("");


    public static final String PIC_CLEAN = StringDecoder.decode("");

    public static final String PIC_CLEAN_DELETE = StringDecoder.decode("");

    public static final String PIC_CLEAN_SAVE = StringDecoder.decode("");


    public static final String QQ_CLEAN_NOW = StringDecoder.decode("");

    public static final String QQ_GO_CLEAN = StringDecoder.decode("");

    public static final String QQ_CLEAN_DELETE = StringDecoder.decode("");

    public static final String QQ_CLEAN_SAVE = StringDecoder.decode("");


    public static final String QA_BTN = StringDecoder.decode("");

    public static final String SETTING = StringDecoder.decode("");

    public static final String CHECK_UPDATE = StringDecoder.decode("");

    /**
     * If any decode call throws, the whole class fails to initialize. The first access then raises
     * ExceptionInInitializerError, and any later access raises NoClassDefFoundError.
     */
    public static final String SECURITY_SAVE_PERMISSION = StringDecoder.decode("");

    public static final String SECURITY_OVERLAY_PERMISSION = StringDecoder.decode("");

    public static final String SECURITY_ACCESSIBILITY_PERMISSION = StringDecoder.decode("");

    public static final String SECURITY_BACK_OUT_PERMISSION = StringDecoder.decode("");

    public static final String SECURITY_LOCKER_PERMISSION = StringDecoder.decode("");

    public static final String SECURITY_NOTIFICATION_PERMISSION = StringDecoder.decode("");

    public static final String SECURITY_APP_INFO_PERMISSION = StringDecoder.decode("");

    /**
     * These fields are set after the permission entries above, because static initializers run in
     * textual order; no entry reads another, so reordering them changes nothing.
     */
    public static final String SECURITY_SUGGEST_RUBBISH = StringDecoder.decode("");

    public static final String SECURITY_SUGGEST_WECHAT_CLEAN = StringDecoder.decode("");

    public static final String SECURITY_SUGGEST_TIKTOK_CLEAN = StringDecoder.decode("");

    public static final String SECURITY_SUGGEST_KS_CLEAN = StringDecoder.decode("");

    public static final String SECURITY_SUGGEST_QQ_CLEAN = StringDecoder.decode("");

    public static final String SECURITY_SUGGEST_GAME_BOOSTER = StringDecoder.decode("");

    public static final String SECURITY_SUGGEST_VIRUS_SCAN = StringDecoder.decode("");

    public static final String SECURITY_SUGGEST_APP_LOCKER = StringDecoder.decode("");

    /**
     * Each field keeps whatever decode returns, and the class does no check for empty or duplicate
     * values.
     */
    public static final String REMOTE_VIEW_MAIN = StringDecoder.decode("");

    public static final String REMOTE_VIEW_RUBBISH = StringDecoder.decode("");

    public static final String REMOTE_VIEW_BOOSTER = StringDecoder.decode("");

    public static final String REMOTE_VIEW_COOLER = StringDecoder.decode("");

    public static final String REMOTE_VIEW_RACKET = StringDecoder.decode("");

    public static final String NOTIFICATION_MANAGER_CLICK = StringDecoder.decode("");

    public static final String TAB_WIFI_SECURITY = StringDecoder.decode("");

    public static final String TAB_PHONE_DEEP = StringDecoder.decode("");

    public static final String TAB_NEWS = StringDecoder.decode("");

    public static final String TAB_SECURITY_CENTER = StringDecoder.decode("");

    public static final String HOME_DRAWER_ICON = StringDecoder.decode("");

    /**
     * The start and end entries are two independent fields; this class does not make callers log
     * them as a pair or in order.
     */
    public static final String HOME_WIFI_CHECK_START = StringDecoder.decode("");

    public static final String HOME_WIFI_CHECK_END = StringDecoder.decode("");

    public static final String HOME_SECURITY_CHECK = StringDecoder.decode("");

    public static final String HOME_NETWORK_BOOSTER = StringDecoder.decode("");

    public static final String HOME_VIRUS_CHECK = StringDecoder.decode("");

    public static final String HOME_DAILY_SPEED = StringDecoder.decode("");

    public static final String HOME_BATTERY = StringDecoder.decode("");

    public static final String HOME_SHARE_WIFI = StringDecoder.decode("");

    /**
     * Removing or renaming one of these public fields breaks every caller that references it at
     * compile time.
     */
    public static final String TOOL_DEEP_SPEED = StringDecoder.decode("");

    public static final String TOOL_TIK_TOK_SPEED = StringDecoder.decode("");

    public static final String TOOL_WE_CHAT_SPEED = StringDecoder.decode("");

    public static final String TOOL_NOTIFY = StringDecoder.decode("");

    public static final String TOOL_PHONE_COOL = StringDecoder.decode("");

    public static final String TOOL_PIC_MANAGER = StringDecoder.decode("");

    public static final String DRAWER_ITEM_FEEDBACK = StringDecoder.decode("");

    public static final String DRAWER_ITEM_PERMISSION = StringDecoder.decode("");

    public static final String DRAWER_ITEM_PRIVACY = StringDecoder.decode("");

    public static final String DRAWER_ITEM_RIGHTS_SERVICE = StringDecoder.decode("");

    public static final String DRAWER_ITEM_USER_AGREE = StringDecoder.decode("");

    /**
     * This is the last decode call to run during class initialization, so once it returns every
     * field here is set.
     */
    public static final String WIFI_RESULT_ADD_SPEED = StringDecoder.decode("");
}
