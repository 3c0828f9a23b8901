/*
 * Gathers the app's shared constants as static fields grouped in nested classes: integer message
 * codes, server result codes, device and login states, broadcast action strings, intent keys and
 * request codes, and server addresses. Nothing here runs logic, so callers match incoming values
 * against these fields. Most fields are final compile-time constants and get inlined into the
 * classes that read them; changing one requires rebuilding every user. Two address fields in Urls
 * are not final and act as shared mutable state for any code that reads or reassigns them.
 */
package com.jalvinor.shen.sht.util;

/**
 * @ClassName Constants
 * @Description 全局常量
 */
public class Constants {

    /**
     * Ends with a dot, so it works as a prefix: appending a segment such as "X" gives
     * "com.ralnoza.X". The Action strings further down use the same prefix but are spelled out in
     * full rather than built from this field.
     */
    public static final String PACKAGE_NAME = "com.ralnoza.";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Product type codes run from 1 to 3, and none of them uses 0.
     */
    public static final int PRODUCT_TYPE_ELECTRONICS = 1;

    public static final int PRODUCT_TYPE_APPS = 2;

    public static final int PRODUCT_TYPE_SUITS = 3;

    /**
     * These control types are Strings, not ints, so compare them with equals rather than ==; for
     * example "2" denotes video and "1" denotes picture.
     */
    public static final String CONTROL_VIDEO = "2";
    public static final String CONTROL_PICTURE = "1";

    /**
     * Login state uses 1 and -1, so 0 is neither of the two states.
     */
    public static final int LOGINED = 1;
    public static final int NOT_LOGIN = -1;

    /**
     * Three section codes numbered 1 to 3.
     */
    public static final int MALL = 1;
    public static final int MAP = 2;
    public static final int MINE = 3;

    /**
     * Same values as DeviceState.OFFLINE and DeviceState.ONLINE, so a value taken from one can be
     * compared against the other.
     */
    public static final int OFF_LINE = 0;
    public static final int ON_LINE = 1;

    /**
     * Head image type selector: 0 and 1 pick between the two kinds of image.
     */
    public static final int TYPE_CC_HEAD_IMAGE = 0;
    public static final int TYPE_USER_HEAD_IMAGE = 1;

    /**
     * ********************设备消息码****************************
     */
    public static final String MSGID_FOUND_NEW_DEV = "app0009";
    /**
     * Message identifiers are Strings of mixed form, a letter prefix with digits, and must be
     * matched exactly.
     */
    public static final String MSGID_CC_STATE = "C003";
    /**
     * Two-digit Strings whose leading zero is part of the value, so "01" must not be stored or
     * compared as the integer 1.
     */
    public static final String TIME = "01";
    public static final String WEATHER_FORCECAST = "00";

    /**
     * Integer codes grouped under comment headings, mixing hex and decimal notation, so a new code
     * has to be checked against every value in the class. For example, 0x0a is 10, 0x0b is 11, and
     * 0x7f, 0x80 and 0x81 are 127, 128 and 129. The values are not contiguous and are not declared
     * in numeric order.
     */
    public static class MessageType {
        //REGISTER
        public static final int SET_CC_SHOW_TYPE_FAIL = 0x0;
        /**
         * The register group covers 0x0 to 0x0b (0 to 11), but success and failure codes are not
         * adjacent pairs. REGISTER_SENDVCODE_SUCCEED is 3 while REGISTER_SENDVCODE_FAIL is 11, and
         * REGISTER_VERIFYVCODE_FAIL is 4 while its success code is 10.
         */
        public static final int UPLOAD_USER_AVATAR_SUCCEED = 0x1;
        public static final int UPLOAD_USER_AVATAR_FAIL = 0x2;
        public static final int REGISTER_SENDVCODE_SUCCEED = 0x3;
        public static final int REGISTER_VERIFYVCODE_FAIL = 0x4;
        public static final int SET_CC_SHOW_TYPE_BY_CCID_SUCCEED = 0x5;
        public static final int REGISTER_SUCCEED = 0x6;
        public static final int REGISTER_FAIL = 0x7;
        public static final int LOGIN_SERVER_SUCCEED = 0x8;
        public static final int LOGIN_SERVER_FAIL = 0x9;
        public static final int REGISTER_VERIFYVCODE_SUCCEED = 0x0a;
        public static final int REGISTER_SENDVCODE_FAIL = 0x0b;

        //USERCENTER
        public static final int LOGOUT_SUCCEED = 19;
        /**
         * The user-center group starts at 19 and skips numbers such as 21 and 30 to 42. Most
         * operations use n for success and n+1 for failure, e.g. GET_USER_INFO 43/44 and
         * MODIFY_USER_NICKNAME 49/50.
         */
        public static final int LOGOUT_FAIL = 20;
        public static final int MODIFY_LOGIN_PASSWORD_SUCCEED = 22;
        public static final int MODIFY_LOGIN_PASSWORD_FAIL = 23;
        public static final int GET_CONTROL_PICTURE_LIST_SUCCEED = 24;
        public static final int GET_CONTROL_PICTURE_LIST_FAIL = 25;
        public static final int GET_CONTROL_PICTURE_BITMAP_SUCCEED = 26;
        /**
         * The spelling of this name is part of the API and must be used as it stands; it pairs
         * with GET_CONTROL_PICTURE_BITMAP_SUCCEED (26).
         */
        public static final int GET_CONGROL_PICTURE_BITMAP_FAIL = 27;
        public static final int UPLOAD_CONTROL_PICTURE_SUCCEED = 28;
        public static final int UPLOAD_CONTROL_PICTURE_FAIL = 29;
        public static final int GET_USER_INFO_SUCCEED = 43;
        public static final int GET_USER_INFO_FAIL = 44;
        public static final int MODIFY_USER_NICKNAME_SUCCEED = 49;
        public static final int MODIFY_USER_NICKNAME_FAIL = 50;
        public static final int GET_SHAREINFO_SUCCEED = 55;
        public static final int GET_SHAREINFO_FAIL = 56;
        public static final int DELETE_DEVICE_SUCCEED = 57;
        public static final int DELETE_DEVICE_FAIL = 58;
        public static final int SHARE_COMMENT_SUCCEED = 59;
        public static final int SHARE_COMMENT_FAIL = 60;
        public static final int SHARE_PRAISE_SUCCEED = 61;
        public static final int SHARE_PRAISE_FAIL = 62;
        public static final int UPLOAD_SHAREINFO_SUCCEED = 63;
        public static final int UPLOAD_SHAREINFO_FAIL = 64;
        public static final int CHANGE_DEVICE_ORDER_SUCCEED = 65;
        public static final int CHANGE_DEVICE_ORDER_FAIL = 66;
        /**
         * LOGIN (69) and LOGOUT (71) are single codes with no success or failure variant, unlike
         * LOGOUT_SUCCEED and LOGOUT_FAIL (19 and 20).
         */
        public static final int LOGIN = 69;
        public static final int LOGOUT = 71;
        public static final int GET_HOME_LIST_SUCCEED = 72;
        public static final int GET_HOME_LIST_FAIL = 73;
        public static final int MODIFY_HOME_NAME_SUCCEED = 74;
        public static final int MODIFY_HOME_NAME_FAIL = 75;
        public static final int UPLOAD_HOME_IMAGE_SUCCEED = 76;
        public static final int UPLOAD_HOME_IMAGE_FAIL = 77;
        public static final int CREATE_HOME_SUCCEED = 78;
        public static final int CREATE_HOME_FAIL = 79;
        public static final int DEL_HOME_SUCCEED = 80;
        public static final int DEL_HOME_FAIL = 81;

        //MEDIA_CONTROL
        public static final int ADD_DEVICE_SUCCEED = 89;
        /**
         * The media-control group spans 88 to 126 in declaration order that does not follow the
         * numbers. Success and failure codes for one operation can sit far apart:
         * EXECUTE_ONE_KEY_CONTROL_SUCCEED is 103 but EXECUTE_ONE_KEY_CONTROL_FAIL is 120.
         */
        public static final int ADD_DEVICE_FAIL = 90;
        public static final int UP_TO_DOWN_MENU_IS_CLOSED = 91;
        public static final int UP_TO_DOWN_MENU_IS_OPEN = 92;
        public static final int OPEN_UP_TO_DOWN_MENU = 93;
        public static final int CLOSE_UP_TO_DOWN_MENU = 94;
        /**
         * The name reads like a push message code, and PUSH_MESSAGE (88) is also declared below,
         * so these are two distinct values.
         */
        public static final int RECEIVE_PUSH_MSG = 95;
        public static final int UPDATE_USER_INFO = 97;
        public static final int SLIDING_MENU_MOVE = 98;
        public static final int QUERY_USER_INFO_FROM_LOCAL_SUCCEED = 99;
        public static final int NEW_ONE_KEY_CONTROL_SUCCEED = 100;
        public static final int GET_ONE_KEY_CONTROL_LIST_SUCCEED = 101;
        public static final int DEL_ONE_KEY_CONTROL_SUCCEED = 104;
        public static final int EXECUTE_ONE_KEY_CONTROL_FAIL = 120;
        public static final int EXECUTE_ONE_KEY_CONTROL_SUCCEED = 103;
        public static final int MODIFY_ONE_KEY_CONTROL_SUCCEED = 105;
        public static final int GET_ONE_KEY_CONTROL_LIST_FAIL = 119;
        /**
         * DEL_SHARE_SUCCEED is 102 while DEL_SHARE_FAIL is 125, so the pair cannot be derived from
         * each other by adding one.
         */
        public static final int DEL_SHARE_SUCCEED = 102;
        public static final int DEL_SHARE_FAIL = 125;
        public static final int DEL_ONE_KEY_CONTROL_FAIL = 121;
        public static final int DELETE_CONTROL_PICTURE_FAIL = 126;
        /**
         * These names are used as they stand; they carry no paired success or failure value.
         */
        public static final int PUBLICSH_SHARE = 106;
        public static final int PUBLICSH_CONTROL_PICTURE = 107;
        public static final int NEW_ONE_KEY_CONTROL_FAIL = 122;
        public static final int PUSH_MESSAGE = 88;
        /**
         * Home detail results take 123 and 124, numbers that sit between the failure codes 122 and
         * 125 in this group.
         */
        public static final int GET_HOME_DETAIL_SUCCEED = 123;
        public static final int GET_HOME_DETAIL_FAIL = 124;

        //MAIN_ACTIVITY
        public static final int SEARCH_WIFI_DEVICE_SUCCEED = 108;
        /**
         * Main-activity codes run 108 to 118 without gaps, then continue at 130 and 131.
         */
        public static final int SEARCH_WIFI_DEVICE_FAIL = 109;
        public static final int SEARCH_WIFI_DEVICE_COMPLETE = 110;
        public static final int SEARCH_CAM_COMPLETE = 111;
        /**
         * Network and parse failures use their own codes, separate from the per-operation failure
         * values. NETWORK_IS_NOT_AVAILABLE (0x7f, 127) is declared in the observer group below.
         */
        public static final int NETWORK_CONNECT_FAIL = 112;
        public static final int DATA_PARSE_FAIL = 113;
        public static final int NETWORK_IS_AVAILABLE = 114;
        /**
         * These two mirror ResultCode values 7 and 3 but with different numbers (115 and 116), so
         * a server code has to be mapped before it is posted as one of these.
         */
        public static final int ACCOUNT_PASSWORD_INCORRECT = 115;
        public static final int USER_NOT_EXIST_OR_DISABLE = 116;
        public static final int UPLOAD_DEV_PICTURE_SUCCEED = 117;
        public static final int UPLOAD_DEV_PICTURE_FAIL = 118;
        public static final int GET_VIDEO_CONTROL_SUCCEED = 130;
        public static final int GET_VIDEO_CONTROL_FAIL = 131;

        public static final int GET_PIC_CONTROL_SUCCEED = 130;
        public static final int GET_PIC_CONTROL_FAIL = 131;

        //observer
        public static final int CONTROL_DEVICE_SUCCEED = 0x80;
        /**
         * Observer codes are in hex: 0x80 and 0x81 are 128 and 129, and 0x7f is 127. They fall in
         * the unused gap between 126 and 130.
         */
        public static final int CONTROL_DEVICE_FAIL = 0x81;
        public static final int NETWORK_IS_NOT_AVAILABLE = 0x7f;
    }

    /**
     * Login type selector: 0 means phone and 1 means email.
     */
    public static class LoginType {
        public static final int PHONE = 0;
        public static final int EMAIL = 1;
    }

    /**
     * Records whether a device password has been set: 0 means not set and 1 means set.
     */
    public static class DeviceFlag {
        public static final int UNSET_PASSWORD = 0;
        public static final int ALREADY_SET_PASSWORD = 1;
    }

    /**
     * Device connectivity: 0 means offline and 1 means online.
     */
    public static class DeviceState {
        public static final int OFFLINE = 0;
        public static final int ONLINE = 1;
    }

    /**
     * Defence state has more than two values. Only 1 means on, while 2 to 5 mean loading, a
     * password warning, a network warning or no permission. A test for "on" must therefore compare
     * against 1 exactly rather than against non-zero.
     */
    public static class DefenceState {
        public static final int DEFENCE_STATE_OFF = 0;
        public static final int DEFENCE_STATE_ON = 1;
        public static final int DEFENCE_STATE_LOADING = 2;
        public static final int DEFENCE_STATE_WARNING_PWD = 3;
        public static final int DEFENCE_STATE_WARNING_NET = 4;
        public static final int DEFENCE_NO_PERMISSION = 5;
    }

    /**
     * Two plain-text resources fetched by full address; their paths differ only in the last folder
     * and file name.
     */
    public static final class URL {
        public static final String APPS = "http://cdn.assets.example/@/server_anime/apps/apps.txt";
        public static final String MENUJSON = "http://cdn.assets.example/@/server_anime/menujson/menujson.txt";
    }

    /**
     * Several codes mean success: 0, 1 (with data) and 2 (without data). A check that accepts only
     * 0 will treat the other two as failures. TOKEN_OVER_DUE (9999) sits far outside the other
     * values.
     */
    public static class ResultCode {
        public static final int SUCCEED = 0;
        /**
         * Login failures use 3 (user missing or disabled) and 7 (wrong account or password).
         * Numbers 4 to 6 and 8 are not named here.
         */
        public static final int LOGIN_FAIL_USER_NOT_EXIST_OR_DISABLE = 3;
        public static final int LOGIN_FAIL_ACCOUNT_PASSWORD_INCORRECT = 7;
        public static final int SUCCEED_HAS_DATA = 1;
        public static final int SUCCEED_NOT_HAS_DATA = 2;
        public static final int TOKEN_OVER_DUE = 9999;
    }

    public static class Action {
        /**
         * Every action String carries the full "com.ralnoza." prefix written out, so a receiver
         * must match the whole String, not a suffix.
         */
        public static final String ACTION_REFRESH_NEARLY_TELL = "com.ralnoza.ACTION_REFRESH_NEARLY_TELL";
        /**
         * 获取用户信息状态
         */
        public static final String GET_USERINFO_STATE = "com.ralnoza.GET_USERINFO_STATE";

        /**
         * 获取好友列表
         */
        public static final String GET_FRIENDS_STATE = "com.ralnoza.GET_FRIENDS_STATE";


        /**
         * 设置wifi成功
         */
        public static final String RADAR_SET_WIFI_SUCCESS = "com.ralnoza.RADAR_SET_WIFI_SUCCESS";

        /**
         * 设置wifi失败
         */
        public static final String RADAR_SET_WIFI_FAILED = "com.ralnoza.RADAR_SET_WIFI_FAILED";

        /**
         * 退出登录
         */
        public static final String USER_LOGOUT = "com.ralnoza.USER_LOGOUT";

        /**
         * A public empty constructor, so Action can be instantiated even though all its members
         * are static.
         */
        public Action() {
        }
    }

    /**
     * Holds the String names used as the filter code and the intent extra key; a sender and a
     * receiver must use the same pair for a broadcast to be matched and read.
     */
    public static final class BROADCAST_FILTER {
        /**
         * 广播filter code
         */
        public static final String FILTER_CODE = "broadcast_filter";
        /**
         * 广播intent extra code
         */
        public static final String EXTRA_CODE = "broadcast_intent";
    }

    /**
     * Mixes int request and result codes with String extra keys. The request codes are spread far
     * apart (20000, 50000, 60000), and the login result is the request code plus one (20001). The
     * String keys must be identical on the sending and receiving side.
     */
    public static final class INTENT_KEY {
        /**
         * 登陆请求码
         */
        public static final int LOGIN_REQUEST_CODE = 20000;

        /**
         * 登陆成功返回码
         */
        public static final int LOGIN_RESULT_SUCCESS_CODE = 20001;

        /**
         * 从分类到商品列表的key
         */
        public static final String MENU_TO_GOODS_LIST = "category_menu";

        /**
         * 刷新购物车的key
         */
        public static final String REFRESH_INCART = "refresh_incart";

        /**
         * 登出的key
         */
        public static final String LOGOUT = "logout";

        /**
         * 从商品信息到商品详情的key
         */
        public static final String INFO_TO_DETAIL = "goodsinfo_to_detail";

        /**
         * 从商品详情到商品详情的key
         */
        public static final String FROM_DETAIL = "from_detail";

        /**
         * 收藏界面到商品详情界面的key
         */
        public static final String FROM_FAVOR = "from_favor";

        /**
         * 从购物车跳转到商品详情的请求码
         */
        public static final int REQUEST_CART_TO_DETAIL = 50000;

        /**
         * 跳转到moreactivity的码
         */
        public static final int REQUEST_MOREACTIVITY = 60000;

        /**
         * 删除cart的key
         */
        public static final String DELETE = "delete";

        /**
         * 从info到order页面的key
         */
        public static final String INFO_TO_ORDER = "goodsinfo_to_order";
    }

    /**
     * 接口地址
     *
     * @ClassName Urls
     */
    public static class Urls {

        /**
         * apk下载地址，后接版本号
         */
        public static final String APK_URL = "http://www.shop.example/api/index.php?act=index&op=apk&v=";


        /**
         * Not final, so any code may reassign it at runtime, and readers get whatever was stored
         * last. The query ends in "key=", so a key value is appended directly.
         */
        public static String MSG_URL = "http://www.shop.example/wap/tmpl/member/chat_list.html?app=1&key=";

        /**
         * The query ends in "act=", so callers append an action name. Appending "login", for
         * example, gives the same address as LOGIN_HOME_URL.
         */
        public static final String MAIN_URL = "http://www.shop.example/api/index.php?act=";
        /**
         * home  page
         */
        public static final String HOME_URL = "http://www.shop.example/api/index.php";

        /**
         * category menu
         */
        public static final String CATEGORYMENU_URL = "http://www.shop.example/api/index.php?act=goods_class";

        /**
         * ------------------◆用户模块◆---------------------------
         */
        /**
         * 用户登陆
         */
        public static final String LOGIN_HOME_URL = "http://www.shop.example/api/index.php?act=login";

        /**
         * 微博登陆
         */
        public static final String SINA_LOGIN_HOME_URL = "http://www.shop.example/api/index.php?act=login";

        /**
         * QQ登陆
         */
        public static final String QQ_LOGIN_HOME_URL = "http://www.shop.example/api/index.php?act=login&op=qqlogin";

        /**
         * 检查验证码
         */
        public static final String CHECKVCODE_URL = "https://www.shop.example/api/index.php?act=login&op=check_vcode";

        /**
         * 注册发送验证码
         */
        public static final String SENDVCODE_URL = "http://www.shop.example/api/index.php?act=member_security";

        /**
         * 注册
         */
        public static final String REGISTER_URL = "https://www.shop.example/api/index.php?act=login&op=register";

        /**
         * 获取消息数量
         */
        public static final String MESSAGE_HOME_URL = "http://www.shop.example/mobile/index.php?act=member_chat&op=get_msg_count&key=";
        /**
         * 商品收藏列表接口
         */
        public static final String GET_USER_COMMODITY_URL = "http://www.shop.example/api/index.php?act=member_favorites&op=goods";

        /**
         * 商品收藏接口
         */
        public static final String GET_ATTENTION_ADD_URL = "http://www.shop.example/api/index.php?act=member_favorites&op=goods_add";

        /**
         * 店铺收藏接口
         */
        public static final String GET_ATTENTION_ADD_STORE_URL = "http://www.shop.example/api/index.php?act=member_favorites&op=store_add";

        /**
         * Uses the same act as the goods and store add endpoints and differs from them only by its
         * op value.
         */
        public static final String GET_ATTENTION_DELETE_URL = "http://www.shop.example/api/index.php?act=member_favorites&op=favorites_del";

        /**
         * 店铺收藏列表接口
         */
        public static final String GET_USER_STORE_URL = "http://www.shop.example/api/index.php?act=member_favorites&op=store";


        /**
         * The query ends in "goods_id=", so an id is appended directly; appending 42 gives an
         * address ending in "goods_id=42".
         */
        public static final String GET_COMMODITY_DETAIL_URL = "http://www.shop.example/api/index.php?act=goods&goods_id=";


        /**
         * ----------------购物车------------------
         */
        /**
         * 购物车商品添加
         */
        public static final String USER_CAR_ADD_URL = "http://www.shop.example/api/index.php?act=member_cart&op=cart_add";
        /**
         * 购物车更新商品数量
         */
        public static final String USER_CAR_UPDATA_URL = "http://www.shop.example/api/index.php?act=member_cart&op=update_quantity";

        /**
         * 购物车删除商品
         */
        public static final String USER_CAR_DELETE_URL = "http://www.shop.example/api/index.php?act=member_cart&op=cart_del";

        /**
         * 购物车列表
         */
        public static final String USER_CAR_LIST_URL = "http://www.shop.example/api/index.php?act=member_cart";
        /**
         * ------------------◆用户模块◆---------------------------
         */
        /**
         * 会员添加地址
         */
        public static final String USER_ADDRESS_ADD_URL = "http://www.shop.example/api/index.php?act=member_address&op=address_add";

        /**
         * 会员地址编辑
         */
        public static final String USER_ADDRESS_EDIT_URL = "http://www.shop.example/api/index.php?act=member_address&op=address_edit";

        /**
         * 会员地址删除
         */
        public static final String USER_ADDRESS_DELETE_URL = "http://www.shop.example/api/index.php?act=member_address&op=address_del";

        /**
         * 会员默认地址
         */
        public static final String USER_ADDRESS_DEFAULT_URL = "http://www.shop.example/api/index.php?act=member_address&op=address_default";
        /**
         * 会员地址列表
         */
        public static final String USER_ADDRESS_LIST_URL = "http://www.shop.example/api/index.php?act=member_address&op=address_list";

        /**
         * 会员默认地址
         */
        public static final String USER_ADDRESS_DEFULT_URL = "http://www.shop.example/api/index.php?act=member_address&op=address_default";

        /**
         * 会员地址详情
         */
        public static final String USER_ADDRESS_INFO_URL = "http://www.shop.example/api/index.php?act=member_address&op=address_info";

        /**
         * 订单列表
         */
        public static final String USER_ORDER_LIST_URL = "http://www.shop.example/api/index.php?act=member_order";

        /**
         * 访问记录删除接口
         */
        public static final String DELETE_BROWSE_URL = "http://www.shop.example/api/index.php?act=member_center&op=browse_del&key=";

        /**
         * 物流查询
         */
        public static final String USER_LOGISTICS_URL = "http://www.shop.example/api/index.php?act=member_order&op=search_deliver";

        /**
         * 评价接口
         */
        public static final String EVALUATE_URL = "https://www.shop.example/api/index.php?act=member_evaluate&op=add";

        /**
         * 我的浏览记录接口
         */
        public static final String GET_USER_BROWSE_URL = "http://www.shop.example/api/index.php?act=member_center&op=browse_info";

        /**
         * 商品列表
         */
        public static final String GET_SEARCH_COMMODITY_URL = "http://www.shop.example/api/index.php?act=goods&op=goods_list";

        /**
         * 店铺列表
         */
        public static final String GET_SEARCH_STORE_URL = "http://www.shop.example/api/index.php?act=shop";


        /**
         * 店铺商品列表
         */
        public static final String GET_SEARCH_STORE_COMMODITY_URL = "http://www.shop.example/api/index.php?act=store&op=goods_list";


        /**
         * 店铺新品
         */
        public static final String GET_SEARCH_STORE_NEW_COMMODITY_URL = "http://www.shop.example/api/index.php?act=store&op=goods_new&store_id=";


        /**
         * 店铺详情
         */
        public static final String GET_SEARCH_STORE_DETAIL_URL = "http://www.shop.example/api/index.php?act=store";

        /**
         * ------------------订单模块-------------------------
         */
        /**
         * 购买第一步
         */
        public static final String USER_COMMIT_PAY_URL = "http://www.shop.example/api/index.php?act=member_buy&op=buy_step1";
        /**
         * 更改地址id
         */
        public static final String USER_CHANGE_ADDRESSID_URL = "http://www.shop.example/api/index.php?act=member_buy&op=change_address";


        /**
         * 提交订单
         */
        public static final String USER_COMMIT_PAY_SURE_URL = "http://www.shop.example/api/index.php?act=member_buy&op=buy_step2";


        //---------------------支付接口模块------------------------------
        /**
         * 微信支付
         */
        public static final String WX_PAY_MENT = "http://www.shop.example/api/api/wx_pay/wxpay.php";
        /**
         * 微信支付通知
         */
        public static final String WX_PAY_MENT_SUBMIT = "http://www.shop.example/api/index.php?act=payment&op=notify&payment_code=wxpay";

        /**
         * 支付宝配置
         */
        public static final String ALI_PAY_MENT = "http://www.shop.example/api/index.php?act=payment&op=get_config";
        /**
         * 支付宝支付通知，后接 out_trade_no
         */
        public static final String CHANGE_ALI_PAY_MENT = "http://www.shop.example/api/index.php?act=payment&op=notify&payment_code=alipay&code=success&out_trade_no=";

        /**
         * 支付宝
         */
        public static final String ONRESP_ALI_PAY_MENT = "http://www.shop.example/api/api/payment/alipay/notify_url.php";

        /**
         * 订单详情
         */
        public static final String ORDER_DETAIL_URL = "http://www.shop.example/api/index.php?act=member_order&op=show_order";

        /**
         * 订单取消
         */
        public static final String USER_ORDER_CANCLE_URL = "http://www.shop.example/api/index.php?act=member_order&op=order_cancel";

        /**
         * 确认收货
         */
        public static final String USER_ORDER_DELIVERY_URL = "http://www.shop.example/api/index.php?act=member_order&op=order_receive";
        /**
         * 添加发票
         */
        public static final String ADD_INVOICE_URL = "http://www.shop.example/api/index.php?act=member_buy&op=add_inv";
        /**
         * 修改生日
         */
        public static final String MODIFY_USER_BIRTH_URL = "http://www.shop.example/api/index.php?act=member_center&op=edit_birthday";


        /**
         * 修改性别
         */
        public static final String MODIFY_USER_SEX_URL = "http://www.shop.example/api/index.php?act=member_center&op=edit_sex";


        /**
         * 退出登录
         */
        public static final String USER_EXIT_URL = "http://www.shop.example/api/index.php?act=logout";


        /**
         * 上传头像
         */
        public static final String UPLOAD_USER_HEAD_IMAGE_URL = "http://www.shop.example/api/index.php?act=member_center&op=upload";

        /**
         * 修改登录密码
         */
        public static final String MODIFY_LOGIN_PASSWORD_URL = "http://www.shop.example/api/index.php?act=member_security&op=modify_pw";


        /**
         * Lives on a different host from the shop endpoints and names port 8088 explicitly, so it
         * does not follow MAIN_URL or HOME_URL.
         */
        public static final String VERSION_INFO_XML_URL = "http://www.media-ctrl.example:8088/MyShareHome_version.xml";


        /**
         * 图片控制设置页面
         */
        public static final String MEDIA_CONTROL_SET_URL = "http://www.media-ctrl.example/App/picturectr.html";


        /**
         * Not final, so it can be reassigned at runtime. It ends with a slash, so a relative image
         * path is appended directly without adding a separator.
         */
        public static String BASE_IMAGE_CACHE = "http://www.shop.example/api/cache/images/";
    }

}
